/*
 * Click handler that opens the activity's month picker on its end-date text field, under the
 * end-time title, so the chosen month fills that field.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.view.View;

final class EndTimePickerListener implements View.OnClickListener {
	final SalaryListActivity activity;

	EndTimePickerListener(final SalaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 为结束年月选择框弹出年月选择
		SalaryListActivity.showMonthPicker(this.activity,
				this.activity.maxDateText, "结束时间");
	}
}
