/*
 * Runs the device check at the start of a transaction. On entry it reports POS_DEVICE_CHECK to the
 * callback and lets the base class run the DEVICE_CHECKING processor. Success moves on to reversal
 * checking. A failure gets one retry of this same state, and a second failure ends in the failed
 * state with a device notice.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;

final class MPosTxnContext$DeviceChecking extends MPosTxnContext$MPosState {
	
	private static final long serialVersionUID = -4513557478185544253L;

	protected MPosTxnContext$DeviceChecking(MPosTxnState state) {
		super(state);
	}

	@Override
	protected final void entry(MPosTxnContext context) {
		
		context._callback.onBizCode(TxnBizCode.POS_DEVICE_CHECK);
		super.entry(context);
	}
	
	@Override
	protected final void onFail(MPosTxnContext context) {
		log("onFail");
		
		MPosMainTxn txn = (MPosMainTxn) context.getMposTxn();
		// Keeps any notice the processor already set; only a missing one becomes
		// POS_DEVICE_INVALID.
		if(txn.getBizNotice() == null) {
			txn.setBizNotice(TxnBizCode.POS_DEVICE_INVALID);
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
		context.setState(MPosTxnContext$StateTable.deviceCheckingState);
		// 进入下一状态
		context.getState().entry(context);
	}
	
	@Override
	protected final void onSucc(MPosTxnContext context) {
		log("onSucc");
		
		// 	离开当前状态
		context.getState().exit(context);
		// 	设定一下状态
		context.setState(MPosTxnContext$StateTable.reversalCheckingState);
		// 进入下一状态
		context.getState().entry(context);
	}

	/*
	 * (non-Javadoc)
	 * @see com.zaltedex.mpos.sdk.smc.main.MPosTxnContext$MPosState#getRetryMaxTimes()
	 */
	@Override
	protected final int getRetryMaxTimes() {
		// Allows one retry, as traced in the base class entry: the second failed attempt reaches
		// the limit of 2.
		return 2;
	}
}
