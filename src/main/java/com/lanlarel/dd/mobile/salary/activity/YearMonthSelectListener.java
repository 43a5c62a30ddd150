/*
 * Receives the date string chosen in the calendar picker and writes it as a year-month label into
 * the text view given at construction.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

final class YearMonthSelectListener implements CalendarSelectListener {
	final SalaryListActivity activity;
	private final TextView monthView;

	YearMonthSelectListener(final SalaryListActivity activity, final TextView monthView) {
		this.activity = activity;
		this.monthView = monthView;
	}

	@Override
	public final void onDateChosen(final String param) {
		// Needs at least two dash-separated parts: 年 is added after the first part and 月 after the
		// second, and any later part is dropped.
		final String[] s = param.split("-");
		this.monthView.setText(s[0]+"年"+s[1]+"月");
	}
}
