/*
 * Counts down the card-swipe wait. Each tick writes the remaining whole seconds into the loading
 * dialog. On expiry it shows the swipe-timeout message with finishListener, so the activity
 * closes.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import android.os.CountDownTimer;

import com.zaltedex.mpos.sdk.R;

class SwipeCountdown extends CountDownTimer {
	private PosActivity activity;

	public SwipeCountdown(PosActivity ac, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = ac;

	}

	@Override
	public void onFinish() {
		String msg = activity.getString(R.string.posp_swipe_timeout);
		activity.showMessageWithListener(msg, activity.finishListener);

		activity.showLoadingMessage("刷卡超时");
		activity.displayContent(msg, 5,
				null);
		activity.hideLoading();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Seconds are truncated, e.g. 59400 ms left shows 59.
		if (null != activity.loadingDialog) {
			activity.loadingDialog
					.setMessage(String.format(
							activity.getString(R.string.posp_swipe),
							new Object[] { Long.valueOf(millisUntilFinished
									/ 1000L) }));
		}

	}

}
