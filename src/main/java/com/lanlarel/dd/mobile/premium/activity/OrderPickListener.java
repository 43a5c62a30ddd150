/*
 * Receives the adapter's action callback for an order row and does the same as
 * OrderDetailCallback. It shows the filter popup at the bottom of vpager_quote, then updates
 * button visibility and binds row clicks for that order.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.Gravity;
import android.view.View;

import com.lanlarel.dd.mobile.premium.adapter.OrderActionListener;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;

final class OrderPickListener
	implements OrderActionListener
{
	final OrderListTask task;

	OrderPickListener( OrderListTask orderlisttask )
	{
		this.task = orderlisttask;
	}

	public final void onOrderAction( OrderVO ordervo )
	{
		task.activity.filterPopup.showAtLocation((View) task.activity.findViewById(R.id.vpager_quote), Gravity.BOTTOM, 0, -20);
		task.activity.updateButtonVisibility(ordervo);
		task.activity.bindRowClicks(ordervo);
	}
}
