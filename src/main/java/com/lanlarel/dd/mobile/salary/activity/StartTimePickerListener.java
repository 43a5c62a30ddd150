/*
 * Click handler that opens the activity's month picker on its start-date text field, under the
 * start-time title, so the chosen month fills that field.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.view.View;

final class StartTimePickerListener implements View.OnClickListener {
	final SalaryListActivity activity;

	StartTimePickerListener(final SalaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 为开始年月选择框弹出年月选择
		SalaryListActivity.showMonthPicker(this.activity,
				this.activity.minDateText, "开始时间");
	}
}
