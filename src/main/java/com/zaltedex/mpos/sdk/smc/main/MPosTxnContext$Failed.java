/*
 * Terminal failure state: its entry runs no processor and, when a callback is set, hands it the
 * transaction's response together with the biz notice that earlier states left on it.
 */
package com.zaltedex.mpos.sdk.smc.main;

import com.zaltedex.mpos.sdk.processor.main.MPosMainTxn;

final class MPosTxnContext$Failed extends MPosTxnContext$MPosState {
	
	private static final long serialVersionUID = 6242049355784426557L;

	protected MPosTxnContext$Failed(MPosTxnState state) {
		super(state);
	}

	@Override
	protected final void entry(MPosTxnContext context) {
		
		log("entry");
		
		if (context._callback != null) {
			context._callback.onResponseWithBizCode(context.getMposTxn()
					.getResponse(),
					((MPosMainTxn) context.getMposTxn()).getBizNotice());
		}
	
	}
}
