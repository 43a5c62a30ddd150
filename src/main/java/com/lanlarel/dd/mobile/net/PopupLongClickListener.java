/*
 * Long-press handler on the proposal number text: it shows the task's copy popup at the top left
 * of that view's window and returns true to consume the press.
 */
package com.lanlarel.dd.mobile.net;

import android.view.Gravity;
import android.view.View;

final class PopupLongClickListener implements View.OnLongClickListener {

	/**
	 * 投保
	 */
	final UnderwriteTask task;

	/**
	 * Creates this listener.
	 * 
	 * @param task
	 *            投保
	 */
	PopupLongClickListener(UnderwriteTask task) {
		this.task = task;
	}

	@Override
	public boolean onLongClick(View v) {
		task.popupWindow.showAtLocation(v, Gravity.TOP | Gravity.LEFT, 0, 0);
		return true;
	}

}
