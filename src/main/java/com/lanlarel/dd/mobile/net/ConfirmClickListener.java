/*
 * Positive-button listener for confirm dialogs built by DialogHelper; it runs the given Callback's
 * execute method and skips it when none was passed.
 */
package com.lanlarel.dd.mobile.net;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

	private final Callback callback; // ... if any, to call on confirm

	ConfirmClickListener(Callback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		if (callback != null) {
			callback.execute();
		}
	}

}
