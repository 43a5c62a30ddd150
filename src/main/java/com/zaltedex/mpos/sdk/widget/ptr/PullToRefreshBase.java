/*
 * A vertical container for one refreshable child view made by the subclass, plus a header TextView
 * that the base creates but leaves for the subclass to place. Subclasses report gestures through
 * pulledFromStart and pulledFromEnd, which reach the listener only when the mode allows that
 * direction and no refresh is running. The refreshing flag ties the calls together: a trigger sets
 * it, and only onRefreshComplete clears it, for a refresh and a load-more alike.
 */
package com.zaltedex.mpos.sdk.widget.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载更多的容器：头部一行提示，下面是可刷新的视图 T。在顶部下拉(或 setRefreshing)
 * 触发 onRefresh，到底部时触发 onLoadMore；onRefreshComplete 结束本次刷新。
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);

        void onLoadMore(PullToRefreshBase<V> refreshView);
    }

    protected final T refreshableView;
    protected final TextView headerText;
    /**
     * The default allows only pulling from the top, so onLoadMore never fires until setMode is
     * given PULL_FROM_END or BOTH.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerText = new TextView(context);
        headerText.setText("下拉刷新");
        // Called from this constructor, before the subclass's own field initializers have run, so
        // an implementation must not rely on its own fields.
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    /** 显示正在刷新(不通知监听者) */
    public void setRefreshing() {
        // Setting the flag also stops gestures from starting a refresh or load-more until
        // onRefreshComplete.
        refreshing = true;
        headerText.setText("正在刷新...");
    }

    public void onRefreshComplete() {
        refreshing = false;
        headerText.setText("下拉刷新");
    }

    /** 从顶部拉下 */
    protected void pulledFromStart() {
        // With no listener the gesture is ignored and refreshing stays false.
        if (!refreshing && listener != null && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)) {
            setRefreshing();
            listener.onRefresh(this);
        }
    }

    /** 滚到底部 */
    protected void pulledFromEnd() {
        if (!refreshing && listener != null && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH)) {
            // Unlike a refresh, load-more leaves the header text unchanged; the caller must still
            // call onRefreshComplete, or both directions stay blocked.
            refreshing = true;
            listener.onLoadMore(this);
        }
    }
}
