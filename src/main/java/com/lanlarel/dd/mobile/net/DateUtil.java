/*
 * Formats the current time, and parses and compares yyyy-MM-dd strings.
 */
package com.lanlarel.dd.mobile.net;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
    public static String currentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());
    }


    public static java.sql.Date parseSqlDate(String str) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // A parse failure is only printed, so the date stays at the current time set above.
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new java.sql.Date(date.getTime());
    }

    /**
     * Returns 1 when the end date is strictly before the begin date plus nine calendar months,
     * else 0, including when they are equal. Calendar.add clamps the day into a shorter target
     * month.
     */
    public static int isWithinNineMonths(String begDate, String endDate) {
        java.sql.Date dt1 = parseSqlDate(begDate);
        java.sql.Date dt2 = parseSqlDate(endDate);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(dt1);
        calendar.add(Calendar.MONTH, 9);
        return dt2.compareTo(calendar.getTime()) < 0 ? 1 : 0;
    }

    public static int compareDates(String one, String two) {
        int days = 0;
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = fmt.parse(one);
            Date dt2 = fmt.parse(two);
            if (dt1.getTime() > dt2.getTime()) {
                days = 1;
            } else if (dt1.getTime() < dt2.getTime()) {
                days = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return days;
    }
}
