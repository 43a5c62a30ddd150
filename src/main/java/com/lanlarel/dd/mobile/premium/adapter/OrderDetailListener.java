/*
 * Callback given to OrderListAdapter and called with a row's order when that row's detail table is
 * clicked.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

/**
 * 订单列表项详细信息点击事件
 * 
 */
public interface OrderDetailListener {
	public void onOrderDetail(OrderVO order);
}
