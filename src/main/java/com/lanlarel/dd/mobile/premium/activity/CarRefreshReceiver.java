/*
 * Broadcast receiver that refreshes a PrecisionCal_KindInfo screen: it stores the freshly
 * calculated premium as the car's actual value, reloads the car from the request, then refills the
 * amounts and refreshes the kind and check states.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class CarRefreshReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// Order matters: the value is written to the old car reference before car is replaced
			// by requestVO.getCar(); any exception skips the remaining steps and is only printed.
			kindInfo.car.setActualValue(String.valueOf(kindInfo
					.calculatePremium()));
			kindInfo.car = kindInfo.requestVO.getCar();
			kindInfo.fillAmountsFromActualValue();
			kindInfo.refreshCarKindStates();
			kindInfo.refreshCheckStates();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	CarRefreshReceiver(PrecisionCal_KindInfo kindInfo) {
		super();
		this.kindInfo = kindInfo;
	}

	final PrecisionCal_KindInfo kindInfo;
}
