/*
 * Wraps a TxnHandler so that every result the state machine reports on the transaction thread is
 * re-posted to the main looper before it reaches the wrapped callback.
 */
package com.zaltedex.mpos.sdk.smc;

import android.os.Handler;
import android.os.Looper;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;

/**
 * 交易状态机的结果出口：状态机在交易线程上运行，这里把每个通知按顺序转到主线程交给界面的回调。
 */
public class TxnStateMachine extends TxnHandler {
	/**
	 * One Handler on the main looper runs posted tasks in the order they were posted, so the
	 * callback sees request, notices and response in sequence.
	 */
	private final Handler main = new Handler(Looper.getMainLooper());
	private final TxnHandler callback;

	public TxnStateMachine(TxnHandler callback) {
		this.callback = callback;
	}

	@Override
	public void onRequest(final Request request) {
		// Returns at once; the callback runs later on the main thread while the transaction thread
		// moves on.
		main.post(new Runnable() {
			@Override
			public void run() {
				callback.onRequest(request);
			}
		});
	}

	@Override
	public void onBizCode(final TxnBizCode bizCode) {
		main.post(new Runnable() {
			@Override
			public void run() {
				callback.onBizCode(bizCode);
			}
		});
	}

	@Override
	public void onResponse(final PospResponse response) {
		main.post(new Runnable() {
			@Override
			public void run() {
				callback.onResponse(response);
			}
		});
	}

	@Override
	public void onResponseWithBizCode(final PospResponse response, final TxnBizCode bizCode) {
		main.post(new Runnable() {
			@Override
			public void run() {
				callback.onResponseWithBizCode(response, bizCode);
			}
		});
	}
}
