/*
 * Serves as the positive-button listener of the price-quote alert; its click handler is empty, so
 * pressing it only lets the dialog close.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class PriceAlertClickListener implements DialogInterface.OnClickListener {

	PriceAlertClickListener(PriceQuoteTask2 task) {
		priceQuoteTask = task;
	}
	
	final PriceQuoteTask2 priceQuoteTask;

	@Override
	public final void onClick(DialogInterface dialog, int which) {}

}
