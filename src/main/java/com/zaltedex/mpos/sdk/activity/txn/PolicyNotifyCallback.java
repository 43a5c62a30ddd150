/*
 * Handles the reply to the policy notify request. On success it opens the signature screen using
 * the transaction response it holds. On failure it shows a retry dialog.
 */
package com.zaltedex.mpos.sdk.activity.txn;

import com.zaltedex.mpos.sdk.network.volley.ResponseCallback;
import com.zaltedex.mpos.sdk.network.volley.ResponseResult;
import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.utils.AppLogger;

class PolicyNotifyCallback implements ResponseCallback<Object> {

	final PosActivity activity;
	final PospResponse response;

	PolicyNotifyCallback(PosActivity posActivity,
			PospResponse pospResponse) {
		activity = posActivity;
		response = pospResponse;
	}

	@Override
	public void onSuccess(ResponseResult<Object> result) {
		String tag = "PosActivity";
		AppLogger.logDebug(tag, "通知示例承保方服务  成功");
		activity.finishWithSignature(response);
	}

	@Override
	public void onFailure(ResponseResult<Object> result) {
		String tag = "PosActivity";
		AppLogger.logDebug(tag, "通知示例承保方服务  失败");
		// The same response goes to the retry listener, so a resubmission builds its parameters
		// from the identical transaction.
		activity.showMessageWithListener("连接服务端失败，请重新提交",
				new RetryDismissListener(activity, response));
	}
}
