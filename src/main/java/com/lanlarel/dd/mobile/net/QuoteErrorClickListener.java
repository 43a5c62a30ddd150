/*
 * Negative-button handler for the failure dialog of UnderwriteTask: it opens VehMenuActivity and
 * finishes the current screen.
 */
package com.lanlarel.dd.mobile.net;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.lanlarel.dd.mobile.premium.activity.VehMenuActivity;

final class QuoteErrorClickListener implements DialogInterface.OnClickListener {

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
	QuoteErrorClickListener(UnderwriteTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent();
		intent.setClass(task.context, VehMenuActivity.class);
		// task.context must be an Activity, since the next line casts it to finish the current
		// screen after the new one starts.
		task.context.startActivity(intent);
		((Activity) task.context).finish();
	}

}
