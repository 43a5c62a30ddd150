/*
 * Formats dates with SimpleDateFormat, creating a new formatter on every call so that no formatter
 * is shared between calls or threads.
 */
package com.zaltedex.mpos.sdk.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	private static String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static String formatDate(Date date, String pattern) {

		return new SimpleDateFormat(pattern).format(date);
	}

	public static String formatMillis(long millis, String pattern) {
		
		return formatDate(new Date(millis), pattern);
	}
	
	public static String formatCurrentTime(String pattern) {
		
		long currentTime = Calendar.getInstance().getTimeInMillis();
		return formatMillis(currentTime, pattern);
	}
	
	/**
	 * Produces fourteen digits with no separators, e.g. 14:05:09 on a given day ends in 140509.
	 */
	public static String formatCompact(Date date) {
		
		return formatDate(date, "yyyyMMddHHmmss");
	}

}
