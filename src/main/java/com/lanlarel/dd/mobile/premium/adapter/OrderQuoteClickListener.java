/*
 * Bound to each row's confirm button; a click hands the order captured when the row was rendered
 * to the adapter's OrderActionListener.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

/**
 * 订单确认按钮单击监听器，回调OrderActionListener。
 */
final class OrderQuoteClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final OrderVO order;

	OrderQuoteClickListener(OrderListAdapter adapter, OrderVO order) {
		this.adapter = adapter;
		this.order = order;
	}

	public void onClick(View view) {
		adapter.actionListener.onOrderAction(order);
	}
}
