/*
 * Static checks of external storage and network state.
 */
package com.zaltedex.mpos.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

/**
 * SD卡是否可读写、当前网络类型。
 */
public class SdCardUtils {

	public static boolean isAvailable() {
		// MEDIA_MOUNTED means mounted with read and write access; a read-only mount reports a
		// different state.
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSdCardAvailable() {
		return isAvailable();
	}

	/** WIFI、MOBILE 等；无网络时为 NONE */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// With no connectivity service or no active network the result is NONE; otherwise it is
		// the type name, such as WIFI.
		return info == null ? "NONE" : info.getTypeName();
	}
}
