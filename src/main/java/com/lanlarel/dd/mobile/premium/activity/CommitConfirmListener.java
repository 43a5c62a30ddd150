/*
 * Handles the confirm button by starting an underwrite task with a transfer request flagged "Y",
 * the "commit" mode and the end screen's quote request.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

import com.lanlarel.dd.mobile.net.UnderwriteTask;

class CommitConfirmListener implements
DialogInterface.OnClickListener {
	final PrecisionCal_End end;

	CommitConfirmListener(PrecisionCal_End end) {
		this.end = end;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		new UnderwriteTask(end,
				PrecisionCal_End.buildTransferRequest(end, "Y"),
				"commit", end.quoteRequest).execute();

	}
}
