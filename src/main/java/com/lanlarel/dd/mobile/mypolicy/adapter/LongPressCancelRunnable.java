/*
 * Resets the list view's touch state and sends it a cancel event built from its stored down event.
 * The event uses action 3 (ACTION_CANCEL) at the same position and meta state, and is timed one
 * long-press timeout after the down event.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

final class LongPressCancelRunnable implements Runnable {
	final PullDownListView listView;

	private LongPressCancelRunnable(PullDownListView pulldownlistview) {
		listView = pulldownlistview;
	}

	LongPressCancelRunnable(PullDownListView pulldownlistview, byte byte0) {
		this(pulldownlistview);
	}

	@Override
	public final void run() {
		listView.resetTouchState();
		// Reads the down event, so the list view must have set downEvent before this runs.
		MotionEvent motionevent = MotionEvent.obtain(
				listView.downEvent.getDownTime(),
				listView.downEvent.getEventTime()
						+ ViewConfiguration.getLongPressTimeout(), 3,
				listView.downEvent.getX(), listView.downEvent.getY(),
				listView.downEvent.getMetaState());
		listView.dispatchCancelEvent(motionevent);
	}
}
