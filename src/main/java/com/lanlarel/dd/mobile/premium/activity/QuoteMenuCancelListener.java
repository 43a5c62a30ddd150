/*
 * Dialog button listener bound to the quote menu activity; its click handler is empty, so choosing
 * it only lets the dialog close.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class QuoteMenuCancelListener implements DialogInterface.OnClickListener {

	QuoteMenuCancelListener(QuoteMenuActivity activity) {
		this.activity = activity;
	}
	
	final QuoteMenuActivity activity;

	@Override
	public final void onClick(DialogInterface dialog, int which) {}

}
