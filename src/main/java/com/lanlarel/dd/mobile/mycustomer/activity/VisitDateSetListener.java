/*
 * Writes a date chosen in the calendar into the given TextView in Chinese year-month-day form. An
 * empty choice clears the field instead.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

final class VisitDateSetListener implements CalendarSelectListener {
    final CustomerVisityAddActivity activity;
    /**
     * The field that receives the formatted date; it is set once in the constructor.
     */
    private final TextView textView;

    VisitDateSetListener(CustomerVisityAddActivity customervisityaddactivity, TextView textview) {
        activity = customervisityaddactivity;
        textView = textview;
    }

    /**
     * An empty date (清空) empties the field. "yyyy-MM-dd" becomes "yyyy年MM月dd日", and any fourth
     * part is dropped.
     */
    @Override
    public final void onDateChosen(String s) {
        if (s.equals("")) {
            textView.setText("");
        } else {
            // Input with fewer than three "-" parts throws ArrayIndexOutOfBoundsException on the
            // next line.
            String as[] = s.split("-");
            textView.setText((new StringBuilder(String.valueOf(as[0]))).append("年").append(as[1]).append("月").append(as[2]).append("日").toString());
        }
    }
}
