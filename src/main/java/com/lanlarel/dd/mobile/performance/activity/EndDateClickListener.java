package com.lanlarel.dd.mobile.performance.activity;

import android.view.View;

import com.lanlarel.android.claim.common.calendar.CalendarDialog;

/**
 * 点击结束时间
 * 
 */
final class EndDateClickListener implements View.OnClickListener {
	final SalaryPerformanceActivity activity;

	EndDateClickListener(SalaryPerformanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The stored text is split on 年, 月 and 日 to rebuild yyyy-M-dd for the dialog (a field emptied
		// by 清空 opens on the current month); the picker spans the current year back three years.
		new CalendarDialog(activity, new DateSelectCallback(activity, activity.endDateText), "结束时间",
				activity.currentYear, activity.currentYear - 3,
				activity.endDateText.getText().toString().trim().equals("") ? "" : activity.endDateText.getText()
						.toString().trim().replace("年", "-").replace("月", "-").replace("日", "-")
						.split("-")[0]
						+ "-"
						+ activity.endDateText.getText().toString().trim().replace("年", "-")
								.replace("月", "-").replace("日", "-").split("-")[1]
						+ "-"
						+ activity.endDateText.getText().toString().trim().replace("年", "-")
								.replace("月", "-").replace("日", "-").split("-")[2],
				CalendarDialog.DATE_MODE).show();
	}
}
