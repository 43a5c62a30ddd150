/*
 * Reads the card: entry reports POS_SWIPE_CARD_ING and runs the SWIPING processor. Success goes to
 * the PIN wait when the context was built to need one, and otherwise straight to trading. With a
 * retry limit of 0, a failed read goes directly to onFail. onRetry, which re-enters this state,
 * runs only when the context's onRetry is called.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;

final class MPosTxnContext$Swiping extends MPosTxnContext$MPosState {

	private static final long serialVersionUID = -4914341608072777078L;

	protected MPosTxnContext$Swiping(MPosTxnState state) {
		super(state);
	}

	@Override
	protected final void entry(MPosTxnContext context) {
		
		context._callback.onBizCode(TxnBizCode.POS_SWIPE_CARD_ING);
		super.entry(context);
	}
	
	@Override
	protected final void onFail(MPosTxnContext context) {
		
		log("onFail");
		
		// Keeps the IC-card notice if the processor set it; any other notice, including none,
		// becomes POS_SWIPE_CARD_FAILED.
		if(((MPosMainTxn) context.getMposTxn()).getBizNotice() != TxnBizCode.POS_IC_CARD_SWIPE_CARD_FAILED) {
			((MPosMainTxn) context.getMposTxn()).setBizNotice(TxnBizCode.POS_SWIPE_CARD_FAILED);		
		}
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
		context.setState(MPosTxnContext$StateTable.swipingState);
		// 进入下一状态
		context.getState().entry(context);

	}
	
	@Override
	protected final void onSucc(MPosTxnContext context) {
		
		log("onSucc");
		// 	离开当前状态
		context.getState().exit(context);
		// 	设定下一个状态
		if (context.getNeedWaitPwd()) {
			// 在刷卡成功后进行密码处理
			context.setState(MPosTxnContext$StateTable.waitPwdState);
		} else {
			context.setState(MPosTxnContext$StateTable.tradingState);
		}
		// 	进入下一状态
		context.getState().entry(context);

	}

	/*
	 * (non-Javadoc)
	 * @see com.zaltedex.mpos.sdk.smc.main.MPosTxnContext$MPosState#getRetryMaxTimes()
	 */
	@Override
	protected final int getRetryMaxTimes() {
		return 0;
	}

}
