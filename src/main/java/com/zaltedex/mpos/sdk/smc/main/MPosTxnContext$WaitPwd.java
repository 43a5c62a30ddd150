/*
 * Waiting-for-PIN step: its entry runs no processor and makes no transition on success. It only
 * passes the MPosMainTxn request to the callback and leaves the context in this state.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;
import com.zaltedex.mpos.sdk.smc.MPosTxn;
import com.zaltedex.mpos.sdk.smc.TxnHandler;

final class MPosTxnContext$WaitPwd extends MPosTxnContext$MPosState {
	
	protected MPosTxnContext$WaitPwd(MPosTxnState state) {
		super(state);
	}
	
	@Override
	protected final void entry(MPosTxnContext context) {
		if (context._callback != null) {
			MPosTxn mposTxn = context.getMposTxn();
			// Only MPosMainTxn supplies the request, so any other transaction type reports
			// POS_TRADE_FAILED and moves to failedState.
			if (!(mposTxn instanceof MPosMainTxn)) {
				context._callback.onBizCode(TxnBizCode.POS_TRADE_FAILED);
				
				// 	离开当前状态
				context.getState().exit(context);
				// 	设定一下状态
				context.setState(MPosTxnContext$StateTable.failedState);
				// 进入下一状态
				context.getState().entry(context);
				return;
			}
			// 当状态进入waitPwd时交易返回密码输入
			TxnHandler callback = context._callback;
			callback.onRequest(((MPosMainTxn) mposTxn).getRequest());
		}
	}
	
	
}
