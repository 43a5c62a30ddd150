/*
 * Opens the owner's date picker to fill the transfer registration date field on each click.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class TransferDateClickListener implements View.OnClickListener {
	final PrecisionCal_CarInfo owner;

	TransferDateClickListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.showDatePicker(owner, owner.transferDateEdit, "转移登记日期");
	}
}
