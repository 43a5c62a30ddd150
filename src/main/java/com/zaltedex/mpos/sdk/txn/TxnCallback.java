/*
 * Turns the four TxnHandler notifications into activity-aware calls: a plain response becomes
 * onSuccess, a response with a business code becomes onFail, a bare code becomes onNotice, and a
 * request goes to the optional onRequest.
 */
package com.zaltedex.mpos.sdk.txn;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.smc.TxnHandler;

/**
 * 界面的交易回调：把状态机的结果交给发起交易的界面 A。
 */
public abstract class TxnCallback<A> extends TxnHandler {
	/**
	 * Held strongly, so the activity stays reachable for as long as this callback is.
	 */
	private final A activity;

	public TxnCallback(A activity) {
		this.activity = activity;
	}

	public abstract void onSuccess(A activity, PospResponse response);

	public abstract void onFail(A activity, PospResponse response, TxnBizCode bizCode);

	public abstract void onNotice(A activity, TxnBizCode bizCode);

	public void onRequest(A activity, Request request) {
	}

	@Override
	public void onResponse(PospResponse response) {
		onSuccess(activity, response);
	}

	@Override
	public void onResponseWithBizCode(PospResponse response, TxnBizCode bizCode) {
		onFail(activity, response, bizCode);
	}

	@Override
	public void onBizCode(TxnBizCode bizCode) {
		onNotice(activity, bizCode);
	}

	@Override
	public void onRequest(Request request) {
		onRequest(activity, request);
	}
}
