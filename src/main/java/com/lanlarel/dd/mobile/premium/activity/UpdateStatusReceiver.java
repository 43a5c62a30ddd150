/*
 * Broadcast receiver that copies the "isUpdate" extra, which defaults to false, into the
 * special-clause screen's loaded flag and redraws the clause list when an adapter exists.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class UpdateStatusReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
		if (isUpdate) {
			special.loaded = true;
		} else {
			special.loaded = false;
		}
		// adapter may still be null before the clauses are shown; in that case loaded is only read
		// on a later getView.
		if (null != special.adapter) {
			special.adapter.notifyDataSetChanged();
		}
	}

	final PrecisionCal_Special special;

	UpdateStatusReceiver(PrecisionCal_Special q) {
		super();
		special = q;
	}
}
