/*
 * On a broadcast, enables every view in the Beijing screen's allViews when the "isUpdate" extra is
 * true, and otherwise calls disableAll.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class TrafficInfoBeiJingUpdateReceiver extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo_BeiJing trafficInfoBeiJing;

	TrafficInfoBeiJingUpdateReceiver(
			PrecisionCal_TrafficInfo_BeiJing trafficInfoBeiJing) {
		this.trafficInfoBeiJing = trafficInfoBeiJing;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {

		// A missing extra defaults to false, so a broadcast without it takes the disableAll
		// branch.
		if (paramIntent.getBooleanExtra("isUpdate", false)) {
			// Entries are cast to View one by one, because allViews is used as an untyped list.
			for (int i = 0; i < trafficInfoBeiJing.allViews.size(); i++) {
				((View) trafficInfoBeiJing.allViews.get(i)).setEnabled(true);
			}
		} else
			trafficInfoBeiJing.disableAll();
	}
}
