/*
 * On each broadcast it logs and starts NoticeService, which decides from saved settings whether to
 * fetch reminders.
 */
package com.lanlarel.dd.mobile.login.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AlarmManagerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("--------BroadcastReceiver----", "--------BroadcastReceiver--------");
		Intent intent1= new Intent(context, NoticeService.class);
		intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startService(intent1);
	}

}
