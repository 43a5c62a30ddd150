/*
 * Runs when the order list adapter reports a detail request for an order. It shows the activity's
 * filter popup at the bottom of the vpager_quote view, then has the activity set button visibility
 * and row click actions for that order.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.Gravity;
import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

final class OrderDetailCallback
	implements com.lanlarel.dd.mobile.premium.adapter.OrderDetailListener
{
	final OrderListTask task;

	OrderDetailCallback( OrderListTask orderlisttask )
	{
		this.task = orderlisttask;
	}

	public final void onOrderDetail( OrderVO ordervo )
	{
		task.activity.filterPopup.showAtLocation((View) task.activity.findViewById(R.id.vpager_quote), Gravity.BOTTOM, 0, -20);
		task.activity.updateButtonVisibility(ordervo);
		task.activity.bindRowClicks(ordervo);
	}
}
