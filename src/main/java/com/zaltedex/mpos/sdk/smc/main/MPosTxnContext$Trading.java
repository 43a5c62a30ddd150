/*
 * Performs the trade itself: entry maps the transaction code to a biz notice for the callback,
 * then runs the TRADING processor. Success ends in the success state, and a REVERSAL result hands
 * over to PostReversaling. Any other result fails at once with POS_TRADE_FAILED, since the retry
 * limit stays at the base default of 0.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;
import com.zaltedex.mpos.sdk.utils.AppLogger;

final class MPosTxnContext$Trading extends MPosTxnContext$MPosState {

	private static final long serialVersionUID = 6984675896805507594L;

	protected MPosTxnContext$Trading(MPosTxnState state) {
		super(state);
	}

	@Override
	protected final void entry(MPosTxnContext context) {
		
		TransCode transCode = getTransCode(context);
		TxnBizCode bizNotice = null;
		// CONSUME and QUERY share the POS_CONSUME notice; any code not listed here leaves
		// bizNotice null.
		if (TransCode.CONSUME == transCode || TransCode.QUERY == transCode) {
			bizNotice = TxnBizCode.POS_CONSUME;
		} else if (TransCode.CONSUME_CANCEL == transCode) {
			bizNotice = TxnBizCode.POS_REVOCATION;
		} else if (TransCode.REFUND == transCode) {
			bizNotice = TxnBizCode.POS_REFUND;
		} else if (TransCode.TRANSFER == transCode) {
			bizNotice = TxnBizCode.POS_TRANSFER;
		}
		
		if (bizNotice != null) {
			context._callback.onBizCode(bizNotice);
			super.entry(context);
		} else {
			// An unmapped code never runs the processor: the callback gets POS_UNKNOWN_TRADE and
			// the context moves to failedState, whose report carries the notice already on the
			// transaction.
			log("entry");
			context._callback.onBizCode(TxnBizCode.POS_UNKNOWN_TRADE);
			context.getState().exit(context);
			context.setState(MPosTxnContext$StateTable.failedState);
			context.getState().entry(context);
		}
	}
	
	@Override
	protected final void onFail(MPosTxnContext context) {
		
		log("onFail");
		//改变当前交易状态
		((MPosMainTxn) context.getMposTxn())
				.setBizNotice(TxnBizCode.POS_TRADE_FAILED);
		// 	离开当前状态
		context.getState().exit(context);
		// 	设定一下状态
		context.setState(MPosTxnContext$StateTable.failedState);
		// 进入下一状态
		context.getState().entry(context);
	}
	
	@Override
	protected final void onSucc(MPosTxnContext context) {
		
		log("onSucc");
		// 	离开当前状态
		context.getState().exit(context);
		// 	设定下一个状态
		context.setState(MPosTxnContext$StateTable.successState);
		// 	进入下一状态
		context.getState().entry(context);

	}

	@Override
	protected final void onReversal(MPosTxnContext context) {
		
		// Sets no notice; PostReversaling sets one on its failure and reversal paths.
		log("onReversal");
		AppLogger.logDebug("TradeDebug", "aaaaaa-冲正..."); 
		// 	离开当前状态
		context.getState().exit(context);
		
		// 设定下一个状态
		/**
		 * 直接进行冲正处理
		 */
		context.setState(MPosTxnContext$StateTable.postReversalingState);
		// 	进入下一状态
		context.getState().entry(context);

	}
}
