/*
 * Starts a new list load task each time it runs, since an AsyncTask instance can execute only
 * once.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

final class LoadRunnable implements Runnable {
	final MyPolicyNewListActivity activity;
	
	LoadRunnable(MyPolicyNewListActivity a) {
		activity = a;
	}

	public final void run() {
		PolicyNewListLoadTask task = new PolicyNewListLoadTask(activity);
		task.execute();
	}
}
