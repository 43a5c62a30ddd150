/*
 * Calendar listener that shows only the year of a chosen date, meaning the text before its first
 * dash.
 */
package com.lanlarel.dd.mobile.common;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

final class YearTextBinder implements CalendarSelectListener {
	final BaseActivity activity;

	YearTextBinder(BaseActivity activity, TextView yearTextView) {
		this.activity = activity;
		this.yearTextView = yearTextView;
	}

	private final TextView yearTextView;

	@Override
	public final void onDateChosen(String date) {
		// An empty date splits into a single empty string, so the view is cleared.
		String[] values = date.split("-");
		this.yearTextView.setText(values[0]);
	}
}
