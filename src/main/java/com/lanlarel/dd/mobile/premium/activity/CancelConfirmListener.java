/*
 * Handles the dialog's decline button by starting an underwrite task for the end screen with a
 * transfer request built with flag "N".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

import com.lanlarel.dd.mobile.net.UnderwriteTask;

class CancelConfirmListener implements
		DialogInterface.OnClickListener {
	final PrecisionCal_End end;

	CancelConfirmListener(PrecisionCal_End end) {
		this.end = end;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

		new UnderwriteTask(end, PrecisionCal_End.buildTransferRequest(end, "N")).execute();
	}
}
