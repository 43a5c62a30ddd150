/*
 * Calendar listener that writes the chosen date into one text view and BaseActivity.addOneYear's
 * result into a second view, then fires the change callback.
 */
package com.lanlarel.dd.mobile.common;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

final class DateRangeBinder implements CalendarSelectListener {
	final BaseActivity activity;

	DateRangeBinder(BaseActivity activity, TextView dateTextView, TextView summaryTextView, DateChangeCallback callback) {
		this.activity = activity;
		this.dateTextView = dateTextView;
		this.summaryTextView = summaryTextView;
		this.callback = callback;
	}

	private final TextView dateTextView;
	private final TextView summaryTextView;
	private final DateChangeCallback callback;
	@Override
	public final void onDateChosen(String date) {
		// An empty date clears only the date view; the summary view keeps its old text, but the
		// callback still fires.
		if (!date.equals("")) {
			String[] values = date.split("-");
			// Rebuilds the date from its first three dash-separated parts, so "2020-01-05" shows
			// unchanged and a value with fewer than three parts throws
			// ArrayIndexOutOfBoundsException.
			this.dateTextView.setText(new StringBuilder(String.valueOf(values[0])).append("-").append(values[1]).append("-").append(values[2]).toString());
			this.summaryTextView.setText(BaseActivity.addOneYear(values));							
			this.callback.onChanged();
		} else {
			this.dateTextView.setText("");
			this.callback.onChanged();
		}
	}
}
