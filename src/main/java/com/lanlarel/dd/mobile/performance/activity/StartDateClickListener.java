package com.lanlarel.dd.mobile.performance.activity;

import android.view.View;

import com.lanlarel.android.claim.common.calendar.CalendarDialog;

/**
 * 点击起始时间 。
 * 
 */
final class StartDateClickListener implements View.OnClickListener {
	final SalaryPerformanceActivity activity;

	StartDateClickListener(SalaryPerformanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Same conversion as the end date: 2024年1月01日 becomes 2024-1-01 (a field emptied by 清空
		// opens on the current month), and the picker spans the current year back three years.
		new CalendarDialog(activity, new DateSelectCallback(activity, activity.startDateText), "开始时间",
				activity.currentYear, activity.currentYear - 3,
				activity.startDateText.getText().toString().trim().equals("") ? "" : activity.startDateText.getText()
						.toString().trim().replace("年", "-").replace("月", "-").replace("日", "-")
						.split("-")[0]
						+ "-"
						+ activity.startDateText.getText().toString().trim().replace("年", "-")
								.replace("月", "-").replace("日", "-").split("-")[1]
						+ "-"
						+ activity.startDateText.getText().toString().trim().replace("年", "-")
								.replace("月", "-").replace("日", "-").split("-")[2],
				CalendarDialog.DATE_MODE).show();
	}
}
