/*
 * Opens CarKindSelectActivity with the current use-nature code and car kind name, and waits for a
 * result.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.view.View;

final class CarKindClickListener implements View.OnClickListener {
	final PrecisionCal_CarInfo owner;

	CarKindClickListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(owner, CarKindSelectActivity.class);
		intent.putExtra("useNatureCode",
				owner.spinnerHelper.getSelectedValue(
						owner.useNatureSpinner).toString().trim());
		intent.putExtra("carKindName",
				owner.carKindText.getText().toString().trim());
		// Request code 100 marks the result; CarKindConfirmClickListener sends back the chosen
		// name under "carKindName".
		owner.startActivityForResult(intent, 100);
	}
}
