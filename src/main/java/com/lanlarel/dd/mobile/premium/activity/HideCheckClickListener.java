/*
 * Unchecks the same-as-insured box and shows its row again, so the insured fields can be edited
 * separately.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

class HideCheckClickListener implements View.OnClickListener {
	final PrecisionCal_Customer customer;

	HideCheckClickListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	public void onClick(View v) {

		customer.sameAsInsuredBox.setChecked(false);
		customer.sameAsInsuredRow.setVisibility(View.VISIBLE);
	}
}
