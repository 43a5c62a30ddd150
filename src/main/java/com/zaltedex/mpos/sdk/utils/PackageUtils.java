/*
 * Reads the app's own package name from the Context and uses it to look up the installed version
 * name through PackageManager.
 */
package com.zaltedex.mpos.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

	public static String getVersionName(Context context) {

		// Stays the empty string if the lookup throws NameNotFoundException.
		String version = "";

		try {
			
			String packageName = getPackageName(context);
			
			// 获取应用程序的版本名称
			version = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
			
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return version;
	}
	
	public static String getPackageName(Context context) {
		return context.getPackageName();
	}
	
}
