/*
 * Shows the customer screen's visibility layout while the box is checked, and sets it to GONE when
 * unchecked so it takes no space.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.CompoundButton;

class VisibilityCheckListener2 implements CompoundButton.OnCheckedChangeListener {
	final PrecisionCal_Customer customer;

	VisibilityCheckListener2(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			customer.visibilityLayout.setVisibility(View.VISIBLE);
		} else {
			customer.visibilityLayout.setVisibility(View.GONE);
		}
	}
}
