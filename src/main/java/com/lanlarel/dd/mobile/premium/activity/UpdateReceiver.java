/*
 * Broadcast receiver that toggles editing on a PrecisionCal_KindInfo screen from the boolean
 * "isUpdate" extra: true enables every view in allViews, while false or a missing extra calls
 * disableAllViews.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

final class UpdateReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Boolean isUpdate=intent.getBooleanExtra("isUpdate", false);
		if(isUpdate){
			// Each element of allViews is cast to View, so a non-View entry throws
			// ClassCastException.
			for(int i=0;i<kindInfo.allViews.size();i++)
				((View) kindInfo.allViews.get(i)).setEnabled(true);
		}else{
			kindInfo.disableAllViews();
		}
	}

	UpdateReceiver(PrecisionCal_KindInfo info) {
		super();
		this.kindInfo = info;
	}

	final PrecisionCal_KindInfo kindInfo;
}
