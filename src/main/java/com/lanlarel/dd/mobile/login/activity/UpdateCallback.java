/*
 * The class has the same simple name as the common interface it implements, so that interface has
 * to be written fully qualified. onComplete only calls jumpToNext.
 */
package com.lanlarel.dd.mobile.login.activity;

/**
 * Moves the splash screen on to the next screen once the version check is done.
 */
final class UpdateCallback implements com.lanlarel.dd.mobile.common.UpdateCallback {

	UpdateCallback(LoadingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		this.activity.jumpToNext();
	}

	final LoadingActivity activity;
}
