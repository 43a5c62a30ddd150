package com.lanlarel.dd.mobile.login.service;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.lanlarel.dd.mobile.net.ApiRequest;

import java.util.Calendar;

public class NoticeService extends Service{

	NotificationManager notificationManager;

	int interval = 60;
	ApiRequest api = new ApiRequest();
	int reminderCount = 0;// 提醒总计
	String staffCode;
	String serverUrl;
	private int skippedChecks = 0;
	AlarmManager alarmManager = null;

    private SharedPreferences preferences = null;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
	}

	/**
	 * This runs on each start, normally once per alarm broadcast. A fetch happens only when
	 * reminders are enabled ("1"); the repeating alarm is inexact, so the minute is not checked.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		notificationManager = (NotificationManager) this
				.getSystemService(NOTIFICATION_SERVICE);
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute =cal.get(Calendar.MINUTE);
		 preferences = getSharedPreferences("user",Context.MODE_PRIVATE);
		String  remind= preferences.getString("remind", "");
		Log.e("------remind---mHour--------", remind+"--"+minute);
		if ("1".equals(remind)) {
			NoticeFetchThread nt = new NoticeFetchThread(this);
			nt.start();
		}else{
			// This counter is only incremented here.
			skippedChecks++;
		}
	}
}
