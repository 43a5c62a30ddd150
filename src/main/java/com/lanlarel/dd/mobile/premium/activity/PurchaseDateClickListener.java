/*
 * Opens the owner's date picker to fill the purchase invoice date field on each click.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class PurchaseDateClickListener implements View.OnClickListener {
	final PrecisionCal_CarInfo owner;

	PurchaseDateClickListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.showDatePicker(owner, owner.purchaseInvoiceEdit, "购车发票日期");
	}
}
