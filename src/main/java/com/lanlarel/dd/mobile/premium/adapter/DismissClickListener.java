/*
 * Closes the share menu popup that the adapter currently holds, and does nothing when that popup
 * is not showing.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.View;

/**
 * 分享菜单的取消按钮
 * 
 */
final class DismissClickListener  implements View.OnClickListener {
	final OrderListAdapter adapter;
	DismissClickListener(OrderListAdapter adapter){
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.menuPopup.isShowing()) {
			adapter.menuPopup.dismiss();// 隐藏菜单
		}
	}

}
