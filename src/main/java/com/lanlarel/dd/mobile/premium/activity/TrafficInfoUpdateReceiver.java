/*
 * On a broadcast, enables every view in the traffic info screen's allViews when the "isUpdate"
 * extra is true, and otherwise calls disableAllViews.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/*
 * 车辆税务信息接收广播
 */
final class TrafficInfoUpdateReceiver extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo trafficInfo;

	TrafficInfoUpdateReceiver(PrecisionCal_TrafficInfo trafficInfo) {
		this.trafficInfo = trafficInfo;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra counts as false, so the screen is disabled unless the sender sets
		// "isUpdate" to true.
		if (intent.getBooleanExtra("isUpdate", false)) {
			// Entries are cast to View individually, since allViews is not typed.
			for (int i = 0; i < trafficInfo.allViews.size(); i++) {
				((View) trafficInfo.allViews.get(i)).setEnabled(true);
			}
			
		} else {
			//禁用所有控件
			trafficInfo.disableAllViews(); 
		}
	}

}
