/*
 * Wraps one ListView in a FrameLayout and routes touches in dispatchTouchEvent. A downward drag at
 * the top grows the header row through moveBy. A drag on a list taller than the frame scrolls the
 * frame itself. All other touches go to the list. Refresh and load-more requests go out through
 * PullDownCallback. The owner reports back through onRefreshComplete and onLoadMoreComplete, which
 * set state and the footer text. FlingRunnable moves the header back and ends with
 * onFlingFinished.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、加载更多的列表。内含一个ListView：第一行是下拉时拉开的提示头，最后一行是"加载更多"。
 * 在列表顶端下拉到提示头的刷新高度后松开即刷新（PullDownCallback.onRefresh），点击最后一行或滚动到底即加载更多
 * （onLoadMore）；页面加载完后告知刷新、加载已完成，以及是否还有更多。
 * 列表按全部行定高（ListViewUtils.setListViewHeight）而高过本框时，拖动移动框内的内容，拖到底松开即加载更多。
 */
public class PullDownListView extends FrameLayout {

	/** 状态：静止、下拉中、回弹中（2）、刷新中 */
	static final int STATE_IDLE = 0;
	static final int STATE_PULLING = 1;
	static final int STATE_FLING = 2;
	static final int STATE_REFRESHING = 3;

	/** 内含的列表 */
	public ListView listView;
	ListView innerListView;

	/** 正在加载更多 */
	boolean loading;
	/** 还有更多可加载 */
	boolean loadMoreAllowed;
	/** 滚动到底时自动加载 */
	boolean autoLoadEnabled = true;
	/** 列表已滚动到底 */
	boolean reachedBottom;
	int state = STATE_IDLE;
	/** 本次触摸的按下事件 */
	MotionEvent downEvent;
	/** 长按后取消本次触摸 */
	Runnable longPressRunnable = new LongPressCancelRunnable(this, (byte) 0);

	private final Runnable longPressChecker = new LongPressChecker(this, (byte) 0);
	private final FlingRunnable flingRunnable = new FlingRunnable(this);
	private final TextView headerView;
	private final TextView footerView;
	private final int refreshHeight;
	private final int touchSlop;
	private int headerHeight;
	private PullDownCallback callback;
	private float lastY;
	private boolean pulling;
	/** 本次触摸在移动框内的内容 */
	private boolean scrolling;
	private boolean childCancelled;

	public PullDownListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Example: at density 2.0 the header must reach 120 px before a release refreshes.
		refreshHeight = (int) (60 * density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = new TextView(context);
		headerView.setGravity(Gravity.CENTER);
		// The header starts at height 0, so it is invisible until moveBy makes it taller.
		headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		footerView.setMinHeight((int) (48 * density));
		footerView.setOnClickListener(new PullDownClickListener(this));
		innerListView = new ListView(context);
		// Header and footer are added as unselectable (false), so their taps do not count as item
		// clicks. The footer gets its own click listener instead.
		innerListView.addHeaderView(headerView, null, false);
		innerListView.addFooterView(footerView, null, false);
		innerListView.setOnScrollListener(new PullDownScrollListener(this));
		listView = innerListView;
		addView(innerListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		// It starts with nothing more to load, so the footer shows the all-loaded text until the
		// owner calls setHasMore(true).
		setHasMore(false);
	}

	public void setPullDownCallback(PullDownCallback callback) {
		this.callback = callback;
	}

	/** 是否还有更多可加载 */
	public void setHasMore(boolean hasMore) {
		loadMoreAllowed = hasMore;
		// While a load is running, the footer keeps its loading text. onLoadMoreComplete clears
		// loading first and then applies the text again.
		if (!loading) {
			footerView.setText(hasMore ? "加载更多" : "已全部加载");
		}
	}

	public void setPullLoadEnable(boolean enable) {
		setHasMore(enable);
	}

	/** 加载更多已完成 */
	public void onLoadMoreComplete() {
		loading = false;
		setHasMore(loadMoreAllowed);
	}

	public void stopLoadMore() {
		onLoadMoreComplete();
	}

	/** 刷新已完成：提示头收回 */
	public void onRefreshComplete() {
		state = STATE_FLING;
		// The negative of the current height, so the header goes back to 0; onFlingFinished then
		// returns the state to idle.
		flingRunnable.fling(-headerHeight);
	}

	public void stopRefresh() {
		onRefreshComplete();
	}

	void startLoadMore() {
		if (!loading) {
			loadMore();
		}
	}

	void loadMore() {
		// Without more rows or a callback nothing changes, and loading stays false.
		if (!loadMoreAllowed || callback == null) {
			return;
		}
		loading = true;
		footerView.setText("正在加载...");
		callback.onLoadMore();
	}

	/** 提示头拉开或收回dy */
	void moveBy(int dy) {
		// Clamped at 0, so pushing up past the start never gives a negative height. Example:
		// height 50 with dy -80 gives 0.
		headerHeight = Math.max(0, headerHeight + dy);
		headerView.getLayoutParams().height = headerHeight;
		headerView.requestLayout();
		// The hint text changes only while pulling; during a fling or a refresh it keeps its
		// current text.
		if (state == STATE_PULLING) {
			headerView.setText(headerHeight >= refreshHeight ? "松开立即刷新" : "下拉刷新");
		}
	}

	void onFlingFinished() {
		state = STATE_IDLE;
		headerView.setText("");
	}

	void resetTouchState() {
		removeCallbacks(longPressChecker);
		removeCallbacks(longPressRunnable);
		pulling = false;
		scrolling = false;
	}

	/** 取消列表本次的触摸，其余的移动不再交给列表 */
	void dispatchCancelEvent(MotionEvent event) {
		// childCancelled makes the rest of this gesture skip the list: the final return of
		// dispatchTouchEvent reports each event handled without passing it on.
		childCancelled = true;
		super.dispatchTouchEvent(event);
		// The caller obtained this cancel event as its own copy, so it is recycled here after use.
		event.recycle();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			childCancelled = false;
			// A copy is kept because the framework reuses the event it passes in. The down
			// position anchors the touch-slop test for scrolling.
			downEvent = MotionEvent.obtain(ev);
			lastY = ev.getY();
			postDelayed(longPressChecker, ViewConfiguration.getLongPressTimeout());
			return super.dispatchTouchEvent(ev);
		}
		float dy = ev.getY() - lastY;
		lastY = ev.getY();
		// A pull starts only when idle or already pulling, on a downward move while the list is at
		// its top. Once started, it follows the finger both ways until release.
		if (action == MotionEvent.ACTION_MOVE && (state == STATE_IDLE || state == STATE_PULLING)
				&& (pulling || (!childCancelled && dy > 0 && atTop()))) {
			if (!pulling) {
				resetTouchState();
				pulling = true;
				state = STATE_PULLING;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				dispatchCancelEvent(cancel);
			}
			// Half the finger distance: a 100 px drag opens the header by 50 px, so a refresh
			// needs twice refreshHeight of travel.
			moveBy((int) (dy / 2));
			return true;
		}
		if (action == MotionEvent.ACTION_MOVE && !pulling && (scrolling
				|| (!childCancelled && maxScroll() > 0 && Math.abs(ev.getY() - downEvent.getY()) > touchSlop))) {
			if (!scrolling) {
				resetTouchState();
				scrolling = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				dispatchCancelEvent(cancel);
			}
			// The content moves opposite to the finger and is clamped between 0 and maxScroll.
			// Example: scrollY 100 with the finger moving down 30 px gives 70.
			scrollTo(0, Math.max(0, Math.min(maxScroll(), getScrollY() - (int) dy)));
			return true;
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Both flags are read before resetTouchState clears them.
			boolean released = pulling;
			boolean scrolled = scrolling;
			resetTouchState();
			if (released) {
				release();
				return true;
			}
			if (scrolled) {
				// 停在底部（"加载更多"已在框内）时自动加载，同滚动到底
				if (getScrollY() == maxScroll() && loadMoreAllowed && autoLoadEnabled) {
					startLoadMore();
				}
				return true;
			}
		}
		// After the list got a cancel, the remaining events of the gesture are swallowed;
		// otherwise they go to the list as usual.
		return childCancelled || super.dispatchTouchEvent(ev);
	}

	/** 列表高出本框的部分，即内容可移动的距离 */
	private int maxScroll() {
		// Example: a 1500 px list in a 1000 px frame gives 500, and a list that fits gives 0.
		return Math.max(0, innerListView.getHeight() - getHeight());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// 刷新后列表变短：内容的底不离开框底
		if (getScrollY() > maxScroll()) {
			scrollTo(0, maxScroll());
		}
	}

	private boolean atTop() {
		// The frame must not be scrolled, the first row must be visible, and that row's top must
		// not be above the list's edge. An empty list counts as being at the top.
		return getScrollY() == 0 && innerListView.getFirstVisiblePosition() == 0
				&& (innerListView.getChildCount() == 0 || innerListView.getChildAt(0).getTop() >= 0);
	}

	/** 松开：拉到刷新高度则刷新，否则收回 */
	private void release() {
		if (headerHeight >= refreshHeight && callback != null) {
			state = STATE_REFRESHING;
			headerView.setText("正在刷新...");
			// Example: opened 150 px with a 120 px refresh height, the fling is asked to move by
			// -30. The header then stays open at refresh height while the refresh runs.
			flingRunnable.fling(refreshHeight - headerHeight);
			callback.onRefresh();
		} else {
			state = STATE_FLING;
			flingRunnable.fling(-headerHeight);
		}
	}
}
