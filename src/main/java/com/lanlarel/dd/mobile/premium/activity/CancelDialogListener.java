/*
 * Dialog click listener holding a PrecisionCal_CarInfo reference; its onClick body is empty, so a
 * click changes no activity state.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

	final PrecisionCal_CarInfo activity;

	CancelDialogListener(PrecisionCal_CarInfo mainActivity) {
		this.activity = mainActivity;
	}


	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
