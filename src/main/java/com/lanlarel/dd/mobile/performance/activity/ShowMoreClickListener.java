/*
 * Loads the next page of the list when the footer is tapped, by raising pageIndex and running
 * PerformanceListTask, which lowers it again if the request fails.
 */
package com.lanlarel.dd.mobile.performance.activity;

import android.view.View;

/**
 * 点击显示更多
 * 
 */
final class ShowMoreClickListener implements View.OnClickListener {
	final SalaryPerformanceActivity activity;

	ShowMoreClickListener(SalaryPerformanceActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onClick(View v) {
		activity.pageIndex += 1;
		PerformanceListTask task = new PerformanceListTask(activity);
		task.execute();
	}
}
