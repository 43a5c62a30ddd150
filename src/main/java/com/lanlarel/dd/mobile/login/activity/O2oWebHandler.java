/*
 * Handler that ignores the message contents. Any message, such as the what 0 sent by
 * O2oWebViewClient, closes the activity's progressDialog if it is showing.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Dismisses O2oQuoteActivity's progress dialog when the page tells it has loaded.
 */
final class O2oWebHandler extends Handler {

	O2oWebHandler(O2oQuoteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
	}

	final O2oQuoteActivity activity;
}
