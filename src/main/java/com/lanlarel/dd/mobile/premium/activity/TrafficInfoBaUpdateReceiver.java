/*
 * On a broadcast, enables every view in the Ba screen's viewList when the "isUpdate" extra is
 * true, and otherwise calls disableAllViews.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/*
 * 车辆税务信息接收广播
 */
final class TrafficInfoBaUpdateReceiver extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo_Ba trafficInfoBa;

	TrafficInfoBaUpdateReceiver(PrecisionCal_TrafficInfo_Ba trafficInfoBa) {
		this.trafficInfoBa = trafficInfoBa;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
 
		// A missing extra defaults to false, so a broadcast without it disables everything.
		if (intent.getBooleanExtra("isUpdate", false)) {
			// viewList holds untyped entries, so each one is cast to View before being enabled.
			for (int i = 0; i < trafficInfoBa.viewList.size(); i++) {
				((View) trafficInfoBa.viewList.get(i)).setEnabled(true);
			}
		} else {
			//禁用所有控件
			trafficInfoBa.disableAllViews(); 
		}
	}

}
