/*
 * Decides where a row's horizontal scroll view settles once it stops: a position up to half the
 * bottom bar's width hides the confirm button, and anything past that scrolls on by the bar's full
 * width.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lanlarel.dd.mobile.common.ScrollStopListener;
import com.lanlarel.dd.mobile.common.ScrollViewCustom;

/**
 * 滚动停止时根据位置隐藏按钮或滚动到底部栏
 * 
 */
final class ScrollPositionListener implements ScrollStopListener {
	final OrderListAdapter adapter;
	private final LinearLayout layout;
	private final Button button;
	private final ScrollViewCustom scrollView;

	ScrollPositionListener(OrderListAdapter adapter, LinearLayout layout,
			Button button, ScrollViewCustom scrollView) {

		this.adapter = adapter;
		this.layout = layout;
		this.button = button;
		this.scrollView = scrollView;
	}

	@Override
	public void onScrollStopped(int position) {
		System.out.println("Middle" + position);
		// With a bar 200 pixels wide, a stop at 80 hides the button, while a stop at 150 scrolls
		// by 200 more.
		if (position <= layout.getWidth() / 2) {
			button.setVisibility(View.GONE);
		} else {
			scrollView.scrollBy(layout.getWidth(), 0);

		}

	}
}
