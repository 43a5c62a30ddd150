/*
 * Callback for transaction results: onRequest and onBizCode are optional no-op hooks, while
 * subclasses must implement both response methods, with and without a business code.
 */
package com.zaltedex.mpos.sdk.smc;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;

/**
 * 交易结果处理器
 */
public abstract class TxnHandler {
	public void onRequest(Request request) {

	}

	/**
	 * 通知
	 */
	public void onBizCode(TxnBizCode bizCode) {

	}

	public abstract void onResponse(PospResponse response);

	/**
	 * 响应。
	 */
	public abstract void onResponseWithBizCode(PospResponse response, TxnBizCode bizCode);
}
