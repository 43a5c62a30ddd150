/*
 * Bound to each order row's cancel button in OrderListAdapter.getView; a click starts a new
 * QuoteRequestTask for that row's order, with no string arguments.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

/**
 * 订单按钮单击监听器，单击后执行QuoteRequestTask。
 */
final class OrderDetailClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	// 订单VO对象
	private final OrderVO order;

	OrderDetailClickListener(OrderListAdapter adapter, OrderVO order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		new QuoteRequestTask(adapter, order).execute(new String[0]);
	}

}
