/*
 * Takes the month chosen in the calendar dialog, shows it in the given text view and asks the
 * activity to show that month's figures.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

/**
 * 月份选择后刷新所选月份的数据
 */
final class MonthPickedListener implements CalendarSelectListener {
	final TeamPremiumQueryActivity activity;

	private final TextView monthText;

	MonthPickedListener(final TeamPremiumQueryActivity teamPremiumQueryActivity,
			TextView dateText) {
		this.activity = teamPremiumQueryActivity;
		this.monthText = dateText;
	}

	@Override
	public void onDateChosen(String dateString) {
		String yearmonth = dateString;
		// Expects a hyphen-separated year and month; without a hyphen, index 1 is out of range.
		String[] yearmonthStr = yearmonth.split("-");
		this.monthText.setText(yearmonthStr[0] + "年" + yearmonthStr[1] + "月");
		activity.refreshMonthData(yearmonthStr);

	}

}
