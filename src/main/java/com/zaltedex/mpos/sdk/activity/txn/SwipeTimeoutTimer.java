/*
 * Counts down the card-swipe wait for PosWorkActivity. On each tick it writes the remaining whole
 * seconds into the loading dialog. When time runs out, it shows the swipe-timeout message with the
 * listener that finishes the activity.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import android.os.CountDownTimer;

import com.zaltedex.mpos.sdk.R;
import com.zaltedex.mpos.sdk.widget.LoadingDialog;

/**
 * 刷卡进度显示
 */
class SwipeTimeoutTimer extends CountDownTimer {
    private PosWorkActivity activity;

    public SwipeTimeoutTimer(PosWorkActivity activity, long millisInFuture,
                             long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The timeout dialog uses dismissListener, so confirming it closes the transaction screen;
        // the loading view is hidden last.
        String transFailed = activity.getString(R.string.posp_swipe_timeout);
        activity.showMessageWithListener(transFailed, activity.dismissListener);
        activity.showLoadingMessage("刷卡超时");
        activity.displayContent(transFailed, 5, null);
        activity.hideLoading();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        LoadingDialog loadingDialog = activity.loadingDialog;
        if (loadingDialog != null) {
            // Integer division truncates the remaining time, so 59800 ms is shown as 59 seconds.
            loadingDialog.setMessage(String.format(activity.getString(R.string.posp_swipe), millisUntilFinished / 1000));
        }
    }
}
