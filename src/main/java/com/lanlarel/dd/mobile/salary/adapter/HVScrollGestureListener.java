/*
 * Gesture callbacks for HVListView that turn horizontal drags into a shared horizontal scroll.
 * Each scroll step is clamped, added to the list's scrollOffset, applied to the second child of
 * every visible row, and applied to the list's scrollContent, so all of them stay lined up.
 */
package com.lanlarel.dd.mobile.salary.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

final class HVScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final HVListView listView;

	HVScrollGestureListener(final HVListView listView) {
		this.listView = listView;
	}

	@Override
	public final boolean onDown(final MotionEvent e) {
		// Returning true on down lets the detector go on to report the scroll events that follow.
		return true;
	}

	@Override
	public final boolean onFling(final MotionEvent e1, final MotionEvent e2,
			final float velocityX, final float velocityY) {
		// Flings are not consumed, so horizontal movement comes only from onScroll.
		return false;
	}

	// 主要实现此方法
	@Override
	public final boolean onScroll(final MotionEvent e1, final MotionEvent e2,
			final float distanceX, final float distanceY) {
		synchronized (this.listView) {
			final int offset = (int) distanceX;
			final int scrollX = this.listView.scrollContent.getScrollX();
			final int withWindow = this.listView.getWidth();
			int needScroll = offset;
			// A step that would go past the left edge is dropped completely. For example, with
			// scrollX 10 and distance -30, nothing moves.
			if ((scrollX + offset) < 0) {
				needScroll = 0;
			}
			// Limits the step at the right side. For example, with width 1080, range 780, scrollX
			// 280 and distance 40, the sum 1100 is over 1080, so the step becomes 1080-780-280=20.
			if ((offset + scrollX + this.listView.getScrollRange()) > withWindow) {
				needScroll = withWindow - this.listView.getScrollRange()
						- scrollX;
			}
			this.listView.scrollOffset += needScroll;
			final int childCount = this.listView.getChildCount();
			// Each row must be a ViewGroup with a second child, which is its scrollable part.
			// Recycled rows that come back with an old offset are corrected here.
			for (int i = 0; i < childCount; i++) {
				final View v = ((ViewGroup) this.listView.getChildAt(i))
						.getChildAt(1);
				if (v.getScrollX() != this.listView.scrollOffset) {
					v.scrollTo(this.listView.scrollOffset, 0);
				}
			}
			this.listView.scrollContent.scrollBy(needScroll, 0);
		}
		// A relayout is requested so the scrolled rows are drawn again.
		this.listView.requestLayout();
		return true;
	}
}
