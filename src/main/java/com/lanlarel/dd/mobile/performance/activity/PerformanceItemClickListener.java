/*
 * Opens the detail screen for a tapped list row, passing that row's record id as the "id" extra
 * that PerformanceDetailTask reads.
 */
package com.lanlarel.dd.mobile.performance.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.ResultPerformanceVO;

/**
 * 业绩单元格点击事件
 * 
 */
final class PerformanceItemClickListener implements AdapterView.OnItemClickListener {
	final SalaryPerformanceActivity activity;

	PerformanceItemClickListener(SalaryPerformanceActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// position indexes activity.performances, the same list the adapter displays.
		intent.putExtra("id", ((ResultPerformanceVO) activity.performances.get(position)).getId());
		intent.setClass(activity, SalaryPerformanceDetailActivity.class);
		activity.startActivity(intent);
	}
}
