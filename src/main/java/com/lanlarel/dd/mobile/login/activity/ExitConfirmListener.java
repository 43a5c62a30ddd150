/*
 * Callback whose execute() casts the activity's application to EstarDdApplication and asks it to
 * finish every activity, not just the login screen.
 */
package com.lanlarel.dd.mobile.login.activity;

import com.lanlarel.dd.mobile.net.Callback;

/**
 * "退出系统？" confirmed: closes every screen the application keeps.
 */
final class ExitConfirmListener implements Callback {

	ExitConfirmListener(LoginActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void execute() {
		((EstarDdApplication) this.activity.getApplication()).finishAllActivities();
	}

	final LoginActivity activity;
}
