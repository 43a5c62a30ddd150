/*
 * Calendar listener that copies a chosen date into one text view and clears the view when the date
 * is empty.
 */
package com.lanlarel.dd.mobile.common;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

final class DateTextBinder implements CalendarSelectListener {
	final BaseActivity activity;

	DateTextBinder(BaseActivity activity, TextView textView) {
		this.activity = activity;
		this.textView = textView;
	}

	private final TextView textView;

	@Override
	public final void onDateChosen(String date) {
		if (date.equals("")) {
			this.textView.setText("");
		} else {
			String[] values = date.split("-");
			// Keeps only the first three dash-separated parts; a date with fewer than three parts
			// throws ArrayIndexOutOfBoundsException.
			this.textView.setText(new StringBuilder(String.valueOf(values[0])).append("-").append(values[1]).append("-").append(values[2]).toString());
		}
	}
}
