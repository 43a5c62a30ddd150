/*
 * Opens the owner's date picker on the car check time field, labelled as inspection time, on each
 * click.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class InspectionDateClickListener implements View.OnClickListener {
	final PrecisionCal_CarInfo owner;

	InspectionDateClickListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.showDatePicker(owner, owner.carCheckTimeEdit, "验车时间");
	}
}
