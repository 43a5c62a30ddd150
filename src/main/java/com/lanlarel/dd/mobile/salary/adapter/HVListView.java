/*
 * List view with a horizontally scrollable area in each row. Touches go to the normal list
 * handling first and then to a gesture detector, whose HVScrollGestureListener moves the header
 * content and every visible row together. The scrollRange and scrollOffset fields hold the state
 * that listener reads and updates.
 */
package com.lanlarel.dd.mobile.salary.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

public class HVListView extends ListView {

	private int scrollRange; // 记录滚动范围
	/**
	 * Package-visible so the gesture listener can add each scroll step to it and apply it to the
	 * rows.
	 */
	int scrollOffset = 0; // 记录向左滚动的范围
	public LinearLayout scrollContent; // 记录滚动内容的View
	private GestureDetector gestureDetector; // 手势监听器
	private GestureDetector.OnGestureListener gestureListener = new HVScrollGestureListener(
			this);

	public HVListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gestureDetector = new GestureDetector(context, gestureListener);
	}

	// 重写父类控件的touch事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The list still handles taps and vertical scrolling, but the value returned comes from
		// the gesture detector.
		super.dispatchTouchEvent(event);
		return gestureDetector.onTouchEvent(event);
	}

	// 获取滚动条的范围
	public final int getScrollRange() {
		// Computed lazily and cached while non-zero: screen width minus the measured width of the
		// first row's fixed first child. For example, a 1080 px screen with a 300 px first column
		// gives 780. A result of zero is computed again on the next call.
		if (scrollRange == 0) {
			this.scrollRange = this.getContext().getResources()
					.getDisplayMetrics().widthPixels;
			if (this.getChildAt(0) != null) {
				this.scrollRange -= ((ViewGroup) this.getChildAt(0))
						.getChildAt(0).getMeasuredWidth();
			} else {
				if (this.scrollContent != null) {
					this.scrollRange -= this.scrollContent.getChildAt(0)
							.getMeasuredWidth();
				}
			}
		}
		return scrollRange;
	}

	// 获取滚动内容当前的横向偏移
	public final int getContentScrollX() {
		// Needs scrollContent to be set before any horizontal scroll happens.
		return this.scrollContent.getScrollX();
	}

}
