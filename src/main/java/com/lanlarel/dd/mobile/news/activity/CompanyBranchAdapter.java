/*
 * Static helpers that broadcast launcher intents for the unread badge and a home-screen shortcut,
 * cancel the push notification, and convert dip to pixels. Each works only on the Context it is
 * given. The badge and shortcut methods just send broadcasts, so a launcher that does not handle
 * those actions ignores them.
 */
package com.lanlarel.dd.mobile.news.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.login.activity.PushasgtSrervice;

/**
 * 桌面图标的未读角标、快捷方式与推送通知的帮助方法
 */
public final class CompanyBranchAdapter {

	private CompanyBranchAdapter() {
	}

	/** 通知桌面更新应用图标上的未读数 */
	public static void updateBadge(Context context, Class<?> launcher, String count) {
		// count must be a decimal integer string; Integer.parseInt throws NumberFormatException on
		// null or other text before anything is broadcast.
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", Integer.parseInt(count));
		intent.putExtra("badge_count_package_name", context.getPackageName());
		// The package name together with the launcher class name pick out which icon receives the
		// badge.
		intent.putExtra("badge_count_class_name", launcher.getName());
		context.sendBroadcast(intent);
	}

	/** 桌面快捷方式（不重复创建）打开启动画面 */
	public static void updateShortcut(Context context, Class<?> launcher) {
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(R.string.app_name));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, new Intent(context, launcher)
				.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(context, R.drawable.icon));
		// duplicate set to false asks the launcher not to add a second shortcut when one already
		// exists.
		shortcut.putExtra("duplicate", false);
		context.sendBroadcast(shortcut);
	}

	/** 清除推送通知 */
	public static void resetPushState(Context context) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.cancel(PushasgtSrervice.NOTIFICATION_ID);
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dip at density 1.5 gives 4.5
	 * + 0.5 = 5. The cast truncates toward zero, so this rounding holds only for non-negative dip.
	 */
	public static int dipToPx(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
