/*
 * Copies the tapped entry of bankNames into the bank name input and closes the popup.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	
	final PrecisionCal_Customer customer;

	PopupItemClickListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (customer.popupWindow.isShowing()) {
			customer.popupWindow.dismiss();
			// The position indexes bankNames directly, so the shown list must follow that array's
			// order.
			customer.bankNameInput.setText(
					customer.bankNames[position]);
		}
	}
}
