/*
 * Built with the no-argument Handler constructor, so it delivers on the looper of the thread that
 * creates it. Messages other than what 1 are ignored.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the welcome answer from the startup thread: the next screen is known from here on, and
 * the version check starts; UpdateCallback moves on when it is done.
 */
final class LoadingHandler extends Handler {

	LoadingHandler(LoadingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			this.activity.resultText = msg.getData().getString("result");
			// ready is what SplashTouchListener tests before it lets touches through to the
			// welcome image.
			this.activity.ready = true;
			// 检查新版本
			this.activity.requestTask.startCheck("");
		}
	}

	final LoadingActivity activity;
}
