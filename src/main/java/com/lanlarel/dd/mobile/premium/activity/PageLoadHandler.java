/*
 * Handler that finishes a page load in PrecisionCalIndexActivity on message what 1: it hides the
 * loading bar, sets the show-more label, refreshes the order list and its height, then advances
 * pageNo; other codes are ignored.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lanlarel.dd.mobile.common.ListViewUtils;

final class PageLoadHandler extends Handler {
	final PrecisionCalIndexActivity activity;

	PageLoadHandler(PrecisionCalIndexActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.loadingBar.setVisibility(View.GONE);
			activity.statusText.setText("显示更多");
			activity.orderAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(activity.orderList);
			activity.pageNo = activity.pageNo + 1;
			// searchLayout stays visible only while selectedIndex exceeds the new pageNo; for
			// example, pageNo going from 2 to 3 with selectedIndex 3 hides it.
			if (activity.selectedIndex > activity.pageNo) {
				activity.searchLayout.setVisibility(View.VISIBLE);
			} else {
				activity.searchLayout.setVisibility(View.GONE);
			}
		}

	}
}
