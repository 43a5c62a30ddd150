/*
 * Broadcast receiver for push messages. The unread count is kept as a decimal string under
 * "pushnum" in a preferences file of the same name. Other code reads the count through
 * getPushNumber and writes it through putPreference. pushStateResetPending tells the message list
 * that a reset is due. The notification uses one fixed id, so only the newest push is shown.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.news.activity.CompanyBranchAdapter;
import com.lanlarel.dd.mobile.news.activity.MyNewsActivity;

/**
 * 推送消息接收：推送服务的消息（"payload"）到达时计入未读推送数（"pushnum"），更新桌面角标，
 * 并发出通知，点击打开客户出险消息列表；列表打开时清零并清除通知。
 */
public class PushasgtSrervice extends BroadcastReceiver {

	/** 推送通知的编号 */
	public static final int NOTIFICATION_ID = 1001;

	/** 有新推送，消息列表打开时需清除推送状态 */
	public static boolean pushStateResetPending = false;

	/** 未读推送数的存储 */
	public static SharedPreferences pushNumberPrefs;

	/** 未读推送数 */
	public static String getPushNumber() {
		// Returns "0" when nothing was stored. pushNumberPrefs must already have been set, which
		// onReceive does before its first read.
		return pushNumberPrefs.getString("pushnum", "0");
	}

	public static void putPreference(String key, String value) {
		// commit() writes synchronously, so the new value is stored before the caller goes on, for
		// example to update the badge.
		pushNumberPrefs.edit().putString(key, value).commit();
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		byte[] payload = intent.getByteArrayExtra("payload");
		// A broadcast without a payload is ignored and changes no count.
		if (payload == null) {
			return;
		}
		pushNumberPrefs = context.getSharedPreferences("pushnum", Context.MODE_PRIVATE);
		// Example: a stored "4" becomes "5". The stored string must parse as an int.
		String count = String.valueOf(Integer.parseInt(getPushNumber()) + 1);
		putPreference("pushnum", count);
		pushStateResetPending = true;
		CompanyBranchAdapter.updateBadge(context, LoadingActivity.class, count);

		Intent open = new Intent(context, MyNewsActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// With request code 0 and FLAG_UPDATE_CURRENT, one pending intent is reused and updated on
		// each push. The mutability flag is one recent Android releases require.
		PendingIntent pending = PendingIntent.getActivity(context, 0, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(context);
		// From API 26 every notification needs a channel. Creating a channel that already exists
		// does not add a second one, so this runs on every push.
		if (Build.VERSION.SDK_INT >= 26) {
			manager.createNotificationChannel(new NotificationChannel("push", "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, "push");
		}
		// The fixed NOTIFICATION_ID makes each push replace the previous notification instead of
		// adding one. The text is the payload decoded with the platform default charset.
		manager.notify(NOTIFICATION_ID, builder.setSmallIcon(R.drawable.icon).setContentTitle("客户出险")
				.setContentText(new String(payload)).setContentIntent(pending).setAutoCancel(true).build());
	}
}
