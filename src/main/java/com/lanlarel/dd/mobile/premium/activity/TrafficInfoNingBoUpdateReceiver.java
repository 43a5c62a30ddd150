/*
 * On a broadcast, enables every view in the NingBo screen's allViews when the "isUpdate" extra is
 * true, and otherwise calls disableAll.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/*
 * 车辆税务信息接收广播
 */
final class TrafficInfoNingBoUpdateReceiver extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo;

	TrafficInfoNingBoUpdateReceiver(PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo) {
		this.trafficInfoNingBo = trafficInfoNingBo;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing "isUpdate" extra reads as false, so such a broadcast disables the screen.
		if (intent.getBooleanExtra("isUpdate", false)) {
			// Each untyped entry is cast to View; enabling here does not re-check which views the
			// screen would normally keep disabled.
			for (int i = 0; i < trafficInfoNingBo.allViews.size(); i++) {
				((View) trafficInfoNingBo.allViews.get(i)).setEnabled(true);
			}
		} else {
			//禁用所有控件
			trafficInfoNingBo.disableAll(); 
		}
	}

}
