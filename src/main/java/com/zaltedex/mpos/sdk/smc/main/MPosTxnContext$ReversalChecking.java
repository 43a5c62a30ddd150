/*
 * Checks whether a previous transaction left a reversal pending. Entry reports
 * POS_CHECK_LAST_REVERSAL and runs the REVERSAL_CHECKING processor. A REVERSAL result means one is
 * pending and leads to PreReversaling. Success means none is, and the flow moves on. The retry
 * limit stays at the base default of 0, so any other result fails at once.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;

final class MPosTxnContext$ReversalChecking extends MPosTxnContext$MPosState {

	private static final long serialVersionUID = 2914347847720365063L;

	protected MPosTxnContext$ReversalChecking(MPosTxnState state) {
		super(state);
	}

	@Override
	protected final void entry(MPosTxnContext context) {
		
		context._callback.onBizCode(TxnBizCode.POS_CHECK_LAST_REVERSAL);
		super.entry(context);
	}
	
	@Override
	protected final void onFail(MPosTxnContext context) {
		
		log("onFail");
		
		//	检查冲正失败
		((MPosMainTxn) context.getMposTxn())
				.setBizNotice(TxnBizCode.POS_CHECK_LAST_REVERSAL_FAIL);
		// 	离开当前状态
		context.getState().exit(context);
		// 	设定一下状态
		context.setState(MPosTxnContext$StateTable.failedState);
		// 进入下一状态
		context.getState().entry(context);
	}

	@Override
	protected final void onSucc(MPosTxnContext context) {
		
		// A reversal transaction with nothing pending is finished here; every other transaction
		// continues to card swiping.
		log("onSucc");
		
		// 	离开当前状态
		context.getState().exit(context);
		// 设定下一个状态
		if (TransCode.REVERSAL == getTransCode(context)) {
			//	如果是冲正交易，下一状态为成功
			context.setState(MPosTxnContext$StateTable.successState);
		} else {
			//	处理完冲正消息后，再发起原来的交易。
			context.setState(MPosTxnContext$StateTable.swipingState);
		}
		// 	进入下一状态
		context.getState().entry(context);

	}

	@Override
	protected final void onReversal(MPosTxnContext context) {
	
		// The notice is set before handing over, so a PreReversaling path that leaves it untouched
		// still reports the pending reversal.
		log("onReversal");
		// 存在冲正（上笔有冲正）
		((MPosMainTxn) context.getMposTxn())
				.setBizNotice(TxnBizCode.POS_CHECK_LAST_REVERSAL_FAIL);
		// 	离开当前状态
		context.getState().exit(context);
		// 设定下一个状态
		context.setState(MPosTxnContext$StateTable.preReversalingState);
		// 	进入下一状态
		context.getState().entry(context);
		
	}

}
