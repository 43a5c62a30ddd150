/*
 * Closes the add screen's popup on any touch and clears its focusability; returning true consumes
 * every touch, even when no popup is showing.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {
	final MyPolicyAddActivity activity;

	TouchDismissListener(MyPolicyAddActivity a) {
		activity = a;
	}

	public final boolean onTouch(View paramView,
			MotionEvent paramMotionEvent) {
		if (activity.popupWindow.isShowing()) {
			activity.popupWindow.dismiss();
			activity.popupWindow.setFocusable(false);
		}
		return true;
	}
}
