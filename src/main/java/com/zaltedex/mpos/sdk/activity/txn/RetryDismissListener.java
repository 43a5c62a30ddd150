/*
 * Retry button for a failed policy notify. It dismisses the dialog and resends the notify with the
 * same transaction response, so retries repeat until one succeeds.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import android.content.DialogInterface;

import com.zaltedex.mpos.sdk.posp.PospResponse;

class RetryDismissListener implements DialogInterface.OnClickListener {

	final PosActivity activity;

	PospResponse response;

	public RetryDismissListener(PosActivity activity, PospResponse response) {
		this.activity = activity;
		this.response = response;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.notifyPolicy(response);

	}
}
