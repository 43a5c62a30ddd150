/*
 * Calls loadMore on the list view when clicked, but only while its loading flag is false, so
 * clicks made while loading is set are ignored.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.view.View;

final class PullDownClickListener implements View.OnClickListener {

	final PullDownListView listView;

	PullDownClickListener(final PullDownListView listView) {
		this.listView = listView;
	}

	@Override
	public final void onClick(final View v) {
		if (!listView.loading) {
			listView.loadMore();
		}
	}

}
