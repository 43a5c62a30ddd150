/*
 * Closes the customer screen's popup window on click; when the popup is already closed, a click
 * does nothing.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
	final PrecisionCal_Customer customer;

	DismissPopupClickListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	public void onClick(View v) {
		if (customer.popupWindow.isShowing()) {
			customer.popupWindow.dismiss();
		}
	}
}
