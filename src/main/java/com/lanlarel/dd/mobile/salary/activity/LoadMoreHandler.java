/*
 * Finishes a load-more step on the UI thread when LoadMoreClickListener sends message 1: it hides
 * the progress bar, restores the hint, refreshes the list and its height, then advances pageNumber
 * and decides whether the more row stays.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanlarel.dd.mobile.common.ListViewUtils;

final class LoadMoreHandler extends Handler {
	final CompanyCenterListActivity activity;

	LoadMoreHandler(CompanyCenterListActivity companycenterlistActivity) {
		activity = companycenterlistActivity;
	}

	public final void handleMessage(Message message) {
		if (message.what == 1) {
			activity.progressBar.setVisibility(View.GONE);
			activity.hintView.setText("\u663E\u793A\u66F4\u591A");
			activity.listAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(activity.listView);
			activity.pageNumber = 1 + activity.pageNumber;
			// With pageSize 3, loading page index 1 makes pageNumber 2 and 3 > 2 keeps the row;
			// the next load makes it 3 and hides it.
			if (activity.pageSize > activity.pageNumber)
				activity.emptyLayout.setVisibility(View.VISIBLE);
			else
				activity.emptyLayout.setVisibility(View.GONE);
		}
	}
}
