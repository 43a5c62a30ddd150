/*
 * Dialog button listener that closes the owning PosActivity whatever button was pressed.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final PosActivity activity;

	FinishClickListener(PosActivity posActivity) {
		activity = posActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
