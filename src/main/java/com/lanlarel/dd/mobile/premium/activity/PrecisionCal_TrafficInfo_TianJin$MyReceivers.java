package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class PrecisionCal_TrafficInfo_TianJin$MyReceivers extends
		BroadcastReceiver {
	final PrecisionCal_TrafficInfo_TianJin activity;

	public PrecisionCal_TrafficInfo_TianJin$MyReceivers(
			PrecisionCal_TrafficInfo_TianJin activity) {
		this.activity = activity;
	}

	/**
	 * Keeps the last manufacturer seen in the activity so the tax flag is reset only on a real
	 * change.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Throws if the broadcast has no extras.
		String makeCompany = intent.getExtras().getString("makeCompany");
		// a change of manufacturer resets the tax flag
		if (!TextUtils.isEmpty(activity.lastMakeCompany)
				&& !activity.lastMakeCompany.equals(makeCompany))
			activity.spinnerHelper.setSpinnerFromArraysReversed(
					activity.taxFlagSpinner,
					R.array.tj_taxFlag_value, R.array.tj_taxFlag_key, "0");
		activity.lastMakeCompany = makeCompany;
	}
}
