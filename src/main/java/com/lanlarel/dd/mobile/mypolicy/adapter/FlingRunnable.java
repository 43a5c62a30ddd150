/*
 * Animates a vertical list scroll over 300 ms. fling starts a Scroller from 0 toward the given
 * distance and posts this runnable, and each run moves the list by the change since the previous
 * frame until the Scroller stops.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.widget.Scroller;

final class FlingRunnable implements Runnable {
    private int lastY;
    final PullDownListView listView;
    private Scroller scroller;

    @Override
    public final void run() {
        boolean flag = scroller.computeScrollOffset();
        int i = scroller.getCurrY();
        int j = i - lastY;
        if (flag) {
            listView.moveBy(j);
            lastY = i;
            listView.post(this);
        } else {
            listView.removeCallbacks(this);
            // Once scrolling ends, the list view is notified only while its state is 2.
            if (listView.state == 2)
                listView.onFlingFinished();
        }
    }

    public final void fling(int i) {
        // A zero distance becomes -1, so the Scroller still has a step to run.
        if(i == 0){
        	i -= 1;
        }        
        listView.removeCallbacks(this);
        lastY = 0;
        scroller.startScroll(0, 0, 0, i, 300);
        listView.post(this);
    }

    public FlingRunnable(PullDownListView pulldownlistview) {
        listView = pulldownlistview;
        scroller = new Scroller(pulldownlistview.getContext());
    }
}
