/*
 * Sends TxnTask outcomes to PosActivity: success to onTxnSuccess, failure to onTxnFailed, and
 * progress notices to the swipe countdown and the loading text.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.utils.AppLogger;

class PosTxnCallback extends com.zaltedex.mpos.sdk.txn.TxnCallback<PosActivity> {
	public PosTxnCallback(PosActivity activity) {
		super(activity);
	}

	@Override
	public void onSuccess(PosActivity activity, PospResponse result) {
		String tag = "PosActivity";
		AppLogger.logDebug(tag, "交易成功");
		activity.onTxnSuccess(result);
	}

	@Override
	public void onFail(PosActivity activity, PospResponse result,
			TxnBizCode bizCode) {
		String tag = "PosActivity";
		if (bizCode == null) {
			AppLogger.logDebug(tag, "onFail: 交易失败");
		} else {
			AppLogger.logDebugFormatted(tag, "onFail: {0}", bizCode.getDesc());
		}
		activity.onTxnFailed(result, bizCode);

	}

	@Override
	public void onNotice(final PosActivity activity, TxnBizCode bizCode) {
		AppLogger.logDebug("PosActivity", "onProgress");
		// A swipe-in-progress notice creates the countdown once, with swipeTimeoutMs and
		// one-second ticks, then starts it, so a repeated notice restarts it from the full
		// timeout. Any other notice cancels it, so the timeout covers only the wait for a swipe.
		if (TxnBizCode.POS_SWIPE_CARD_ING.equals(bizCode)) {
			if (null == activity.swipeCountdown) {
				activity.swipeCountdown = new SwipeCountdown(activity,
						activity.swipeTimeoutMs, 1000);
			}
			activity.swipeCountdown.start();
		} else {
			if (null != activity.swipeCountdown) {
				activity.swipeCountdown.cancel();
			}
		}

		if (null != bizCode) {
			activity.showProgress(bizCode.getDesc());
		}
	}
}
