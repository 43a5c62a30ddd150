/*
 * Opens the owner's date picker on the static first-registration date field, labelled as initial
 * registration time.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class EnrollDateClickListener implements View.OnClickListener {
	final PrecisionCal_CarInfo owner;

	EnrollDateClickListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onClick(View arg0) {
		owner.showDatePicker(owner, PrecisionCal_CarInfo.enrollDateEdit,
				"初登时间");
	}
}
