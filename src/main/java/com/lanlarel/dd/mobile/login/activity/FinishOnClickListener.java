package com.lanlarel.dd.mobile.login.activity;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the page (MillionWebViewActivity, O2oQuoteActivity) when the dialog button is pressed.
 */
final class FinishOnClickListener implements
		android.content.DialogInterface.OnClickListener {

	FinishOnClickListener(final Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		this.activity.finish();
	}

	final Activity activity;

}
