/*
 * Starts a fresh RemindLoadTask for each run, because an AsyncTask instance can run only once.
 */
package com.lanlarel.dd.mobile.remind.activity;

final class RemindLoadRunnable implements Runnable {

	final RemindListActivity activity;

	RemindLoadRunnable(RemindListActivity remindListActivity) {
		this.activity = remindListActivity;
	}

	@Override
	public final void run() {
		new RemindLoadTask(activity).execute();
	}

	

}
