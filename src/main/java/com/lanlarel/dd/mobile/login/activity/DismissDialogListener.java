/*
 * Dialog button listener that dismisses the clicked dialog for any button, leaving its activity
 * open.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class DismissDialogListener implements
		android.content.DialogInterface.OnClickListener {

	DismissDialogListener(Activity param) {
		super();
		this.activity = param;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}

	final Activity activity;

}
