/*
 * WebViewClient that sends an empty message with what 0 to its handler after each page finishes.
 * The activity constructor takes MillionWebViewActivity's handler field, and subclasses pass their
 * own handler.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tells the page's handler when a page has finished loading, so that it closes the loading dialog.
 */
class MillionWebViewClient extends WebViewClient {

	MillionWebViewClient(MillionWebViewActivity activity) {
		this(activity.handler);
	}

	MillionWebViewClient(Handler handler) {
		super();
		this.handler = handler;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The message is sent after the base call, once per finished page.
		this.handler.sendEmptyMessage(0);
	}

	private final Handler handler;
}
