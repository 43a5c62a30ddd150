/*
 * Returning true from onTouch consumes the event. While ready is false, the view's own click
 * handling never sees it; once LoadingHandler sets ready, touches pass through.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Holds back touches on the welcome image until the next screen is known, so that a tap reaches
 * SplashClickListener only then.
 */
final class SplashTouchListener implements View.OnTouchListener {

	SplashTouchListener(LoadingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return !this.activity.ready;
	}

	final LoadingActivity activity;
}
