/*
 * When the watched button becomes checked, sets the special-car spinner through spinnerHelper to
 * the entry for "1".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.CompoundButton;

final class CheckedSelectListener implements CompoundButton.OnCheckedChangeListener {
	final PrecisionCal_CarInfo owner;

	CheckedSelectListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Unchecking does nothing, so the spinner keeps whatever value it last had.
		if (isChecked) {
			owner.spinnerHelper
					.setSpinnerFromArraysReversed(
							owner.specialCarSpinner,
							R.array.specialCarFlag_vlaues,
							R.array.specialCarFlag_keys,
							"1");
		}
	}
}
