/*
 * Reverses a trade after the trading step asks for it. On entry it reports POS_REVERSAL_ING and
 * runs the POST_REVERSALING processor. Failures get one retry in place. Every way out ends in the
 * failed state, because the trade itself did not go through. The outcome only changes the notice:
 * POS_REVERSAL_FAIL after a failed reversal, and POS_TRADE_FAILED when the processor asks for
 * another reversal.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;

final class MPosTxnContext$PostReversaling extends MPosTxnContext$MPosState {

	private static final long serialVersionUID = 4222128089871647691L;

	protected MPosTxnContext$PostReversaling(MPosTxnState state) {
		super(state);
	}

	@Override
	protected final void entry(MPosTxnContext context) {

		context._callback.onBizCode(TxnBizCode.POS_REVERSAL_ING);
		super.entry(context);
	}
	
	@Override
	protected final void onFail(MPosTxnContext context) {
		
		log("onFail");
		
		// 改变当前交易状态
		((MPosMainTxn) context.getMposTxn())
				.setBizNotice(TxnBizCode.POS_REVERSAL_FAIL);
		// 	离开当前状态
		context.getState().exit(context);
		// 	设定一下状态
		context.setState(MPosTxnContext$StateTable.failedState);
		// 进入下一状态
		context.getState().entry(context);
	}
	
	@Override
	protected final void onRetry(MPosTxnContext context) {
		
		// 	离开当前状态
				context.getState().exit(context);
				
				log(String.format("onRetry:%d/%d", context.getRetryCount(), getRetryMaxTimes()));
				
				// 	设定一下状态
				context.setState(MPosTxnContext$StateTable.postReversalingState);
				// 进入下一状态
				context.getState().entry(context);
	}
	
	@Override
	protected final void onSucc(MPosTxnContext context) {
		
		// A successful reversal still ends in failedState, with whatever notice is already on the
		// transaction, because the trade was undone.
		log("onSucc");
		
		// 	离开当前状态
		context.getState().exit(context);
		// 	设定一下状态
		context.setState(MPosTxnContext$StateTable.failedState);
		// 	进入下一状态
		context.getState().entry(context);

	}

	@Override
	protected final void onReversal(MPosTxnContext context) {
		
		log("onReversal");
		
		// 	离开当前状态
		context.getState().exit(context);
		// 	设定一下状态
		((MPosMainTxn) context.getMposTxn())
				.setBizNotice(TxnBizCode.POS_TRADE_FAILED);
		context.setState(MPosTxnContext$StateTable.failedState);
		
		// 	进入下一状态
		context.getState().entry(context);

	}

	/*
	 * (non-Javadoc)
	 * @see com.zaltedex.mpos.sdk.smc.main.MPosTxnContext$MPosState#getRetryMaxTimes()
	 */
	@Override
	protected final int getRetryMaxTimes() {
		// Allows one retry; the second failed attempt reaches the limit and calls onFail.
		return 2;
	}
}
