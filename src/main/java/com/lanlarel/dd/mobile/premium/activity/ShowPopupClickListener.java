package com.lanlarel.dd.mobile.premium.activity;

import android.view.Gravity;
import android.view.View;

/**
 * Opens the popup at the bottom, offset -20 on y, only if not already showing.
 */
final class ShowPopupClickListener  implements View.OnClickListener {

	final PrecisionCal_Customer customer;

	ShowPopupClickListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		if (!customer.popupWindow.isShowing()) {
			// The clicked view is the anchor whose window token places the popup.
			customer.popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0 - 20);

		}
	}
}
