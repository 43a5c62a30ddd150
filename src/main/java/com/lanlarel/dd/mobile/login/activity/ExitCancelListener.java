/*
 * Implements Marker with no methods of its own; it only keeps the LoginActivity it was built for.
 */
package com.lanlarel.dd.mobile.login.activity;

import com.lanlarel.dd.mobile.net.Marker;

/**
 * "退出系统？" cancelled: the login screen stays.
 */
final class ExitCancelListener implements Marker {

	ExitCancelListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	final LoginActivity activity;
}
