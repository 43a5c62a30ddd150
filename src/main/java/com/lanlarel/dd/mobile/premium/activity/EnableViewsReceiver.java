/*
 * Broadcast receiver that toggles the input views of a PrecisionCal_CarInfo screen: a true
 * isUpdate extra re-enables each view in disabledViews, otherwise disableAllViews is called.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class EnableViewsReceiver extends BroadcastReceiver {
	final PrecisionCal_CarInfo activity;

	EnableViewsReceiver(PrecisionCal_CarInfo mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// isUpdate 为真时重新启用视图,否则全部禁用
		if (intent.getBooleanExtra("isUpdate", false)) {
			for (int i = 0; i < activity.disabledViews.size(); i++) {
				((View) activity.disabledViews.get(i)).setEnabled(true);
			}
		} else {
			// An intent without the isUpdate extra also lands here, because the extra defaults to
			// false.
			activity.disableAllViews();
		}
	}
}
