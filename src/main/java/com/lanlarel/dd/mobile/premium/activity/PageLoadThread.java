/*
 * Background thread that only posts a message with what = 1 to the activity's pageLoadHandler, so
 * the list refresh runs on that handler's thread rather than here.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Message;

/**
 * 加载下一页订单：下一页已加入列表，通知PageLoadHandler刷新（what = 1）
 */
final class PageLoadThread extends Thread {
	final PrecisionCalIndexActivity activity;

	PageLoadThread(PrecisionCalIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		activity.pageLoadHandler.sendMessage(msg);
	}
}
