/*
 * Dialog click listener that keeps a PrecisionCal_CarInfo reference, but its onClick body is empty
 * and changes no activity state.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

	final PrecisionCal_CarInfo activity;

	DismissDialogListener(PrecisionCal_CarInfo mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
