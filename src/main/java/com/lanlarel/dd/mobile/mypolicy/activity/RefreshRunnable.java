/*
 * Clears the new list and starts a reload; the refresh indicator ends at once, so the list stays
 * empty until the task appends rows.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

final class RefreshRunnable implements Runnable {
	final MyPolicyNewListActivity activity;
	
	RefreshRunnable(MyPolicyNewListActivity a) {
		activity = a;
	}

	public final void run() {
		activity.policies.clear();
		
		PolicyNewListLoadTask task = new PolicyNewListLoadTask(activity);
		task.execute();
		activity.pullDownListView.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
	}
}
