/*
 * Callback that the order list screen supplies to OrderListAdapter; it is called with a row's
 * order when that row's confirm button is clicked.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

/**
 * 预约订单列表项确认按钮点击事件。该监听器由订单列表界面传入。
 */
public interface OrderActionListener {
    public void onOrderAction(OrderVO order);
}
