/*
 * Receives the car-search broadcast, keeps its "cartype" extra in the activity's static carType,
 * and enables the compulsory-insurance checkbox only when that value is "1".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

//利用广播机制让这个Activity强制更新。更细节的内容见broadcastReceiver
public class PrecisionCal_KindInfo$MyReceiver extends BroadcastReceiver {

	final PrecisionCal_KindInfo activity;

	public PrecisionCal_KindInfo$MyReceiver(
			PrecisionCal_KindInfo precisionCal_KindInfo) {
		activity = precisionCal_KindInfo;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 判断是否为摩托车
		activity.carType = intent.getExtras().getString("cartype");
		// Comparing from the literal side means a missing "cartype" (null) disables the box
		// instead of throwing.
		if ("1".equals(activity.carType)) { //非营运摩托车
			activity.compulsoryCheck.setEnabled(true);
		} else {
			activity.compulsoryCheck.setEnabled(false);
		}
	}

}
