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
		// 释放原来的对象
		System.out.println("dggg-------");
		// The old view is destroyed before loadUserInfo runs again, so the field must be
		// re-fetched there; calling destroy twice on one instance is never guarded against.
		activity.webView.destroy();
		activity.webView = null;
		// 重新加载用户信息
		activity.loadUserInfo();
	}
}
