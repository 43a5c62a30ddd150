/*
 * Reads and writes string values in one private SharedPreferences file named
 * "context_shared_preference", using the context held by the PosSdkManager singleton. Both methods
 * do nothing useful until that singleton exists.
 */
package com.zaltedex.mpos.sdk.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zaltedex.mpos.sdk.PosSdkManager;

public class PreferenceUtil {
	public synchronized static void savePreference(String key, String value) {
		if (PosSdkManager.getInstance() == null) {
			return;
		}

		SharedPreferences.Editor editor = PosSdkManager.getInstance().getContext()
				.getSharedPreferences("context_shared_preference",
						Activity.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes to storage synchronously before returning, and the method is synchronized
		// so concurrent saves run one at a time.
		editor.commit();
	}

	public static String getPreference(String key, String defaultValue) {
		// With no manager this returns null, not defaultValue, so callers cannot assume a non-null
		// result.
		if (PosSdkManager.getInstance() == null) {
			return null;
		}

		return PosSdkManager.getInstance().getContext().getSharedPreferences(
				"context_shared_preference", Activity.MODE_PRIVATE).getString(
				key, defaultValue);
	}

}
