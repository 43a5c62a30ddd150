/*
 * Deferred failure step: hides the loading dialog and shows failMessage in a dialog whose button
 * finishes the activity.
 */
package com.zaltedex.mpos.sdk.activity.txn;

class ShowFailureRunnable implements Runnable {

	final PosActivity activity;

	ShowFailureRunnable(PosActivity posActivity) {
		activity = posActivity;
	}

	@Override
	public void run() {
		activity.hideLoading();
		activity.showMessageWithListener(activity.failMessage,
				activity.finishListener);
	}
}
