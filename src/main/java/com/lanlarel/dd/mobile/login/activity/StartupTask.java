/*
 * Wraps LoadingActivity.run() as a Runnable and adds nothing else, so the thread that runs it
 * decides where the work happens.
 */
package com.lanlarel.dd.mobile.login.activity;

/**
 * Runs the splash screen's welcome request off the UI thread.
 */
final class StartupTask implements Runnable {

	StartupTask(LoadingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.run();
	}

	final LoadingActivity activity;
}
