/*
 * Forwards transaction events to PosWorkActivity. Success and failure go to onTxnSuccess and
 * onTxnFailed, and onRequest does nothing. onNotice starts the activity's swipe countdown for
 * POS_SWIPE_CARD_ING and cancels it for any other notice. It then shows the notice description as
 * progress.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.txn.TxnCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * 交易回调
 */
class PosWorkTxnCallback extends TxnCallback<PosWorkActivity> {

    public PosWorkTxnCallback(PosWorkActivity posWorkActivity) {
        super(posWorkActivity);
    }

    @Override
    public void onSuccess(PosWorkActivity posWorkActivity, PospResponse resp) {
        AppLogger.logDebug("PosWorkActivity", "交易成功");
        posWorkActivity.onTxnSuccess(resp);
    }

    @Override
    public void onRequest(PosWorkActivity posWorkActivity, Request request) {

    }

    @Override
    public void onFail(final PosWorkActivity posWorkActivity, PospResponse pospResp, TxnBizCode txnBizCode) {
        // A failure without a business code (e.g. a sale reversed when the host did not answer)
        // is forwarded as well.
        if (txnBizCode == null) {
            AppLogger.logDebug("PosWorkActivity", "onFail: 交易失败");
        } else {
            AppLogger.logDebugFormatted("PosWorkActivity", "onFail: {0}", txnBizCode.getDesc());
        }
        posWorkActivity.onTxnFailed(pospResp, txnBizCode);
    }

    @Override
    public void onNotice(PosWorkActivity posWorkActivity, TxnBizCode txnBizCode) {
        AppLogger.logDebug("PosWorkActivity", "onProgress");
        if (TxnBizCode.POS_SWIPE_CARD_ING.equals(txnBizCode)) {
            // The timer is created once and reused. Each swipe notice starts it with the
            // activity's timeout of 60000 ms and a 1000 ms tick.
            if (posWorkActivity.swipeTimer == null) {
                posWorkActivity.swipeTimer = new SwipeTimeoutTimer(posWorkActivity, posWorkActivity.timeout, 1000);
            }
            posWorkActivity.swipeTimer.start();
        } else {
            if (posWorkActivity.swipeTimer != null) {
                posWorkActivity.swipeTimer.cancel();
            }
        }
        // A null notice still cancels the timer but shows no progress text.
        if (txnBizCode != null) {
            posWorkActivity.onDeviceConnected(txnBizCode.getDesc());
        }
    }
}
