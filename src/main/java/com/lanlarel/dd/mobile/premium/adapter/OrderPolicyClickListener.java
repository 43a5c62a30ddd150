/*
 * Bound to each row's detail table; a click passes the row's order to the adapter's
 * OrderDetailListener, which is called directly, so it must be set by the time of the click.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

/**
 * 订单详情区域单击监听器，回调OrderDetailListener。
 * 
 */
final class OrderPolicyClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;
	private final OrderVO order;

	OrderPolicyClickListener(OrderListAdapter adapter, OrderVO order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		adapter.detailListener.onOrderDetail(order);
	}

}
