package com.lanlarel.dd.mobile.performance.activity;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

/**
 * 日期选择回调
 * 
 */
final class DateSelectCallback implements CalendarSelectListener {
	final SalaryPerformanceActivity activity;
	private final TextView dateText;

	DateSelectCallback(SalaryPerformanceActivity activity, TextView dateText) {
		super();
		this.activity = activity;
		this.dateText = dateText;
	}

	@Override
	public final void onDateChosen(String param) {
		// The picker's date is year-month-day joined by hyphens; an empty one (清空) empties the field.
		if (param.equals("")) {
			dateText.setText("");
		} else {
			String[] ss = param.split("-");
			dateText.setText(new StringBuilder().append(ss[0]).append("年").append(ss[1]).append("月")
					.append(ss[2]).append("日").toString());
		}
	}
}
