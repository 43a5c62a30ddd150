/*
 * Dismisses MillionWebViewActivity's progressDialog on any message, whatever its content, if it is
 * still showing; the dialog must already be set.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.os.Handler;
import android.os.Message;

final class DismissDialogHandler extends Handler {

	DismissDialogHandler(final MillionWebViewActivity param) {
		super();
		this.activity = param;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
	}

	final MillionWebViewActivity activity;

}
