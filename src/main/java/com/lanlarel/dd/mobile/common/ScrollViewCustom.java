/*
 * A HorizontalScrollView whose startScroll records the scroll offset in lastScrollX and posts
 * scrollTask to run scrollDelay milliseconds later.
 */
package com.lanlarel.dd.mobile.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ScrollViewCustom extends HorizontalScrollView {

	ScrollStopListener scrollListener;

	public final void setScrollListener(ScrollStopListener listener) {
		this.scrollListener = listener;
	}

	int lastScrollX; // 用来存储上一个滑动距离，以便比较

	int scrollDelay = 100; // 延迟检查的毫秒数

	int totalWidth = 0;

	Runnable scrollTask = new ScrollCheckTask(this);

	public ScrollViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public final void startScroll() {
		lastScrollX = getScrollX();
		postDelayed(scrollTask, scrollDelay);
		// If the children have not been laid out and report width 0, totalWidth stays 0 and is
		// summed again on the next call.
		if (totalWidth <= 0) {
			for (int i = 0; i < getChildCount(); i++) {
				totalWidth += getChildAt(i).getWidth();
			}
		}
	}
}
