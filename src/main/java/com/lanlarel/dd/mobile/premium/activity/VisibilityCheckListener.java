/*
 * Shows the vehicle style label when the button is checked and hides it otherwise.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.CompoundButton;

final class VisibilityCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PrecisionCal_CarInfo owner;

	VisibilityCheckListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			owner.vehicleStyleLabel.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE is used rather than GONE, so the label keeps its space and the layout
			// doesn't shift.
			owner.vehicleStyleLabel.setVisibility(View.INVISIBLE);
		}
	}
}
