/*
 * Opens the owner's start-date picker to fill the driver age field, labelled as birth year, on
 * each click.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class BirthYearClickListener implements View.OnClickListener {
	final PrecisionCal_CarInfo owner;

	BirthYearClickListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.showStartDatePicker(owner, owner.driverAgeEdit, "出生年份");
	}
}
