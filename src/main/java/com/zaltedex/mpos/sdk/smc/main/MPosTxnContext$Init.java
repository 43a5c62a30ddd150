/*
 * First state of each context. Its entry runs the INIT processor through the base class, and
 * success leads to device checking. Any other result fails at once, because the retry limit stays
 * at the base default of 0.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;

class MPosTxnContext$Init extends MPosTxnContext$MPosState {
	
	private static final long serialVersionUID = -8156816534146876339L;

	protected MPosTxnContext$Init(MPosTxnState state) {
		super(state);
	}

	@Override
	protected void entry(MPosTxnContext context) {
		super.entry(context);
	}

	@Override
	protected void onSucc(MPosTxnContext context) {
		
		// exit is called before setState because getState() returns the current state; after the
		// switch it would exit the next state instead.
		log("onSucc");
		
		//	离开当前状态
		context.getState().exit(context);
		// 设置下一个状态
		context.setState(MPosTxnContext$StateTable.deviceCheckingState);
		// 进入下一状态
		context.getState().entry(context);

		
		
	}

	@Override
	protected void onFail(MPosTxnContext context) {
		
		// Every init failure is reported as a device fault, overwriting any earlier notice.
		log("onFail");
				
		// 错误处理，算作设备异常
		((MPosMainTxn) context.getMposTxn())
				.setBizNotice(TxnBizCode.POS_DEVICE_INVALID);
		// 离开当前状态
		context.getState().exit(context);
		// 设置下一个状态
		context.setState(MPosTxnContext$StateTable.failedState);
		// 进入下一状态
		context.getState().entry(context);
	}
}
