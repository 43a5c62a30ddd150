/*
 * Dialog button listener that submits the quote to proposal with the flag "N";
 * QuoteMenuYesListener passes "Y".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class QuoteMenuNoListener implements DialogInterface.OnClickListener {

	QuoteMenuNoListener(QuoteMenuActivity activity) {
		this.activity = activity;
	}
	
	final QuoteMenuActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.submitToProposal("N");			
	}

}
