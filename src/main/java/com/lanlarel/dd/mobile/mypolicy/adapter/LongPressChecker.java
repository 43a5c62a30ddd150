/*
 * When run, schedules the list view's long-press runnable 100 ms later, but only if the inner list
 * has an item long-click listener.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

final class LongPressChecker implements Runnable {
    final PullDownListView listView;
    
    private LongPressChecker(PullDownListView pulldownlistview) {
        listView = pulldownlistview;
    }
    
    LongPressChecker(PullDownListView pulldownlistview, byte byte0) {
        this(pulldownlistview);
    }

    @Override
    public final void run() {
        if (listView.innerListView.getOnItemLongClickListener() != null)
            listView.postDelayed(listView.longPressRunnable, 100L);
    }
}
