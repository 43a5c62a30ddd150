/*
 * Makes a ListView the refreshable child and turns touches and scrolls on it into the base class's
 * triggers. A touch listener remembers where a press began and, on release, treats a downward drag
 * longer than the header's height as a pull from the top. A scroll listener treats the last row
 * coming into view as reaching the end.
 */
package com.zaltedex.mpos.sdk.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载更多的列表。提示行是列表的头，所以行号比数据下标多 1。
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    /**
     * Y of the last ACTION_DOWN, kept between events so the release can be compared with it.
     */
    private float downY;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The base's header text becomes the list's first row; false makes it unselectable, so it
        // takes no item clicks.
        refreshableView.addHeaderView(headerText, null, false);
        refreshableView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A pull counts only if the finger moved down farther than the header's height
                // while the header row is first visible; with a 60-pixel header, a press at y 100
                // released at 170 triggers (70 > 60), and one released at 150 does not.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP && event.getY() - downY > headerText.getHeight()
                        && refreshableView.getFirstVisiblePosition() == 0) {
                    pulledFromStart();
                }
                // Returning false lets the ListView handle the same events, so scrolling works as
                // usual.
                return false;
            }
        });
        refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // total includes the header row, so total > 1 means the adapter has at least one
                // item; with 10 items total is 11, and first 5 with 6 visible gives 11 >= 11, so
                // the last row is on screen. The base's refreshing flag keeps repeated onScroll
                // calls from loading more than once.
                if (total > 1 && visible > 0 && first + visible >= total) {
                    pulledFromEnd();
                }
            }
        });
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView list = new ListView(context);
        // Gives the list the platform's standard list id.
        list.setId(android.R.id.list);
        return list;
    }

    public void setAdapter(ListAdapter adapter) {
        refreshableView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        refreshableView.setOnItemClickListener(listener);
    }
}
