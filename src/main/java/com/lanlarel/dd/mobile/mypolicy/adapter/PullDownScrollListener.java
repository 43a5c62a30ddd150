/*
 * Triggers an automatic load-more. onScroll records whether the list is at its end, and once
 * scrolling goes idle there, loading starts if both auto load and load-more are enabled.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.widget.AbsListView;

final class PullDownScrollListener implements AbsListView.OnScrollListener {
    final PullDownListView listView;

    PullDownScrollListener(PullDownListView pulldownlistview) {
        listView = pulldownlistview;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        if (listView.reachedBottom && i == 0 && listView.loadMoreAllowed && listView.autoLoadEnabled) {
            listView.startLoadMore();
        }
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int j, int k) {
        if (listView.autoLoadEnabled) {
            // Reaching the next-to-last item counts as the bottom. For example, with 20 items,
            // first 12 and 8 visible: 12 + 8 = 20 >= 19.
            if (i + j >= k - 1) {
                listView.reachedBottom = true;
            } else {
                listView.reachedBottom = false;
            }
        }
    }
}
