/*
 * Dialog button listener that submits the quote to proposal with the flag "Y", the counterpart of
 * the "N" listener.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class QuoteMenuYesListener implements DialogInterface.OnClickListener {

	QuoteMenuYesListener(QuoteMenuActivity activity) {
		this.activity = activity;
	}
	
	final QuoteMenuActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.submitToProposal("Y");
	}

}
