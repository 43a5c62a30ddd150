/*
 * Terminal success state: its entry runs no processor and, when a callback is set, passes it the
 * transaction's response.
 */
package com.zaltedex.mpos.sdk.smc.main;

final class MPosTxnContext$Success extends MPosTxnContext$MPosState {

	private static final long serialVersionUID = -1603586161555344097L;

	protected MPosTxnContext$Success(MPosTxnState state) {
		super(state);
	}

	@Override
	protected final void entry(MPosTxnContext context) {
		
		log("entry");
		
		if (context._callback != null) {
			context._callback.onResponse(context
					.getMposTxn().getResponse());
		}
	}
}
