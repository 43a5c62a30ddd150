/*
 * Watches touches on an order row's scroll view. Any touch makes the confirm button visible again,
 * and lifting the finger starts the scroll view's own scroll handling. It records touch actions in
 * the row's shared list, clears that list on release, and always returns false so the scroll view
 * still receives every event.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.lanlarel.dd.mobile.common.ScrollViewCustom;

import java.util.List;

/**
 * 滚动区域的触摸监听
 */
final class ScrollTouchListener implements View.OnTouchListener {
	final OrderListAdapter adapter ;
	boolean moved=true;
	private final Button button;
	private final List touchLog;
	private final ScrollViewCustom scrollView;

	ScrollTouchListener(OrderListAdapter adapter,Button button, List touchLog,
			ScrollViewCustom scrollView) {
		this.adapter=adapter;
		this.button = button;
		this.touchLog = touchLog;
		this.scrollView = scrollView;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {

		if (button.getVisibility() == View.GONE) {
			button.setVisibility(View.VISIBLE);
		}
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN: // 手指压下屏幕
			touchLog.add(MotionEvent.ACTION_DOWN);
			break;
		case MotionEvent.ACTION_MOVE: // 手指在屏幕上移动
			// moved drops to false once a move is seen and returns to true on release; here it is
			// only printed.
			moved=false;
			touchLog.add(1);
			break;
		case MotionEvent.ACTION_UP: // 手指离开屏幕
			touchLog.add(MotionEvent.ACTION_UP);
			System.out.println("ontoch--------" + moved);
			scrollView.startScroll();

			// The log and the flag are reset after each release, so every gesture starts from an
			// empty list.
			touchLog.clear();
			moved=true;
			break;

		}
		// 表示此事件没有消耗掉，其他组件也可以触发此事件。
		return false;
	}
}
