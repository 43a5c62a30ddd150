/*
 * Dialog button listener whose click callback is empty, so a press only gets the dialog's default
 * dismissal.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
	final MyPolicyAddActivity activity;

	DismissDialogListener(MyPolicyAddActivity a) {
		activity = a;
	}

	public final void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
	}
}
