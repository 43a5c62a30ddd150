/*
 * Dialog button handler. It stores the activity's versionCode under "isFirstLogin" through
 * fileSaver and then dismisses the dialog.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.content.DialogInterface;

/**
 * Closes the "what's new" dialog and keeps this version as seen, so that the dialog shows once per
 * version.
 */
final class ConfirmClickListener implements DialogInterface.OnClickListener {

	ConfirmClickListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		try {
			this.activity.fileSaver.save("isFirstLogin", this.activity.versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.dismiss();
	}

	final LoginActivity activity;
}
