/*
 * Click handler for the popup button of UnderwriteTask: it closes the popup, then puts the task's
 * proposal number on the clipboard. It reads the task's package-private fields, so it must stay in
 * the same package.
 */
package com.lanlarel.dd.mobile.net;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

final class CopyNumberClickListener implements View.OnClickListener {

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
	CopyNumberClickListener(UnderwriteTask task) {
		this.task = task;
	}

	@Override
	public void onClick(View v) {
		// 让悬浮层消失
		if (task.popupWindow.isShowing()) {
			task.popupWindow.dismiss();
		}
		ClipboardManager cmb = (ClipboardManager) task.context.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(task.proposalNo);
	}

}
