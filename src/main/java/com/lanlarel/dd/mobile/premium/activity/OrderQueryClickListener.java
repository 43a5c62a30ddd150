/*
 * Handles a click on one order's button: it closes the activity's filter popup if it is open, then
 * runs an UnderwriteTask with the submit-underwrite request built from that order.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

/**
 * 关闭筛选弹窗并为该订单执行核保任务的监听
 * 
 */
final class OrderQueryClickListener implements View.OnClickListener {
	final PrecisionCalIndexActivity activity;
	private final OrderVO order;

	OrderQueryClickListener(PrecisionCalIndexActivity activity, OrderVO order) {
		this.activity = activity;
		this.order = order;
	}

	@Override
	public void onClick(View view) {
		// Dismiss only when showing, so a click while the popup is already closed goes straight to
		// the task.
		if (activity.filterPopup.isShowing()) {
			activity.filterPopup.dismiss();
		}
		UnderwriteTask ut = new UnderwriteTask(activity);
		// The task gets a single request string built from the order held since construction.
		ut.execute(new String[] { PrecisionCalIndexActivity.buildSubmitUnderwriteRequest(order) });
		
	}
}
