/*
 * Moves the list screen to its next page and starts a fresh load task for it; the task steps
 * pageIndex back if the request fails.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.view.View;

final class LoadMoreClickListener implements View.OnClickListener {
    final MyPolicyListActivity activity;

	LoadMoreClickListener(MyPolicyListActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.pageIndex++;
		PolicyListLoadTask task = new PolicyListLoadTask(activity);
		task.execute();
	}
}
