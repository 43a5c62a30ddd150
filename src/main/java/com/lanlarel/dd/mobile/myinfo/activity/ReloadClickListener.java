/*
 * Click handler for MyinfoActivity's refresh button; each click calls loadUserInfo again, which
 * reloads the user page into the existing WebView.
 */
package com.lanlarel.dd.mobile.myinfo.activity;

import android.view.View;

/**
 * 添加刷新事件
 */
final class ReloadClickListener implements View.OnClickListener {
	final MyinfoActivity activity;

	ReloadClickListener(MyinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		System.out.println("dggg-------");
		// 重新加载用户信息（同一个 WebView，不销毁）
		activity.loadUserInfo();
	}
}
