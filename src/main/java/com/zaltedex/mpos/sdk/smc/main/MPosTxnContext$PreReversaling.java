/*
 * Sends the reversal that an earlier transaction left pending, before the current one goes on.
 * Entry reports POS_REVERSAL_ING and runs the PRE_REVERSALING processor. Failures get one retry in
 * place, then end in the failed state with POS_REVERSAL_FAIL.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;

final class MPosTxnContext$PreReversaling extends MPosTxnContext$MPosState {

	private static final long serialVersionUID = 8810527929774083280L;

	protected MPosTxnContext$PreReversaling(MPosTxnState state) {
		super(state);
	}

	@Override
	protected final void entry(MPosTxnContext context) {
		
		context._callback.onBizCode(TxnBizCode.POS_REVERSAL_ING);
		super.entry(context);
	}
	
	@Override
	protected final void onFail(MPosTxnContext context) {
		
		// The notice is set before failedState is entered, because that state's entry reads it for
		// the final report.
		log("onFail");
		// 	离开当前状态
		context.getState().exit(context);
		// 设置冲正失败通知
		((MPosMainTxn) context.getMposTxn())
				.setBizNotice(TxnBizCode.POS_REVERSAL_FAIL);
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
		context.setState(MPosTxnContext$StateTable.preReversalingState);
		
		// 进入下一状态
		context.getState().entry(context);

	}
	
	@Override
	protected final void onSucc(MPosTxnContext context) {
		
		// For a reversal transaction, clearing the pending reversal is its whole job, so it
		// reports POS_REVERSAL_SUCCESS and finishes; any other transaction resumes at card
		// swiping.
		log("onSucc");
		// 	离开当前状态
		context.getState().exit(context);
		// 设定下一个状态
		if (TransCode.REVERSAL == getTransCode(context)) {
			// 如果是冲正交易，通知冲正撤销成功。下一状态为成功
			context._callback.onBizCode(TxnBizCode.POS_REVERSAL_SUCCESS);
			context.setState(MPosTxnContext$StateTable.successState);
		} else {
			// 处理完冲正消息后，再发起原来的交易。
			context.setState(MPosTxnContext$StateTable.swipingState);
		}
		// 	进入下一状态
		context.getState().entry(context);

	}

	/**
	 * Leaves the notice as it is; arriving from ReversalChecking.onReversal, that is
	 * POS_CHECK_LAST_REVERSAL_FAIL unless the processor changed it.
	 */
	@Override
	protected final void onReversal(MPosTxnContext context) {
		// 冲正交易
		log("onReversal");
		// 	离开当前状态
		context.getState().exit(context);
		// 设定下一个状态
		context.setState(MPosTxnContext$StateTable.failedState);
		// 进入下一状态
		context.getState().entry(context);
		
	}

	/*
	 * (non-Javadoc)
	 * @see com.zaltedex.mpos.sdk.smc.main.MPosTxnContext$MPosState#getRetryMaxTimes()
	 */
	@Override
	protected final int getRetryMaxTimes() {
		return 2;
	}
}
