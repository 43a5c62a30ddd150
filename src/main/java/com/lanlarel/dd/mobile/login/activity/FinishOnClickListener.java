package com.lanlarel.dd.mobile.login.activity;

import android.content.DialogInterface;

/**
 * Closes MillionWebViewActivity when the dialog button is pressed.
 */
final class FinishOnClickListener implements
		android.content.DialogInterface.OnClickListener {

	FinishOnClickListener(final MillionWebViewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		this.activity.finish();
	}

	final MillionWebViewActivity activity;

}
