/*
 * Load-more click handler: moves the salary list to the next page number and starts a background
 * load that appends that page.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.view.View;

/**
 * 查询更多单击事件
 * 
 */
final class SalaryLoadMoreListener implements View.OnClickListener {

	/** 薪资列表界面Activity对象 */
	final SalaryListActivity activity;

	SalaryLoadMoreListener(SalaryListActivity salaryListActivity) {
		this.activity = salaryListActivity;
	}

	/**
	 * 单击事件
	 * 
	 * @param view
	 *            视图对象
	 */
	@Override
	public void onClick(View view) {
		activity.pageNumber++;
		// 调用异步加载薪资信息
		new SalaryListLoadTask(activity).execute();
	}

}
