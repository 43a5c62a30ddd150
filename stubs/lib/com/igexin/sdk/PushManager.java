package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the GeTui push SDK's PushManager (the real SDK is not served by any registry). It is
 * not a rebuild and delivers no pushes: initialize gives this installation a client id, made once
 * and kept in the app's "getui" preferences, which getClientid then answers, as the app's device
 * registration sends it.
 */
public final class PushManager {

	private static final PushManager INSTANCE = new PushManager();

	private String clientId;

	private PushManager() {
	}

	public static PushManager getInstance() {
		return INSTANCE;
	}

	/** Starts the push service for this app: its client id exists from here on. */
	public void initialize(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("getui", Context.MODE_PRIVATE);
		clientId = prefs.getString("clientid", null);
		if (clientId == null) {
			// The id is made on the device, while the push SDK receives its client id from its
			// push service after registering.
			clientId = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("clientid", clientId).commit();
		}
	}

	/** The client id of this installation, null before initialize. */
	public String getClientid(Context context) {
		return clientId;
	}
}
