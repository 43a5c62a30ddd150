/*
 * Opens the owner's date picker to fill the certificate date field, labelled as the driving
 * licence issue date.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class LicenseIssueDateClickListener implements View.OnClickListener {
	final PrecisionCal_CarInfo owner;

	LicenseIssueDateClickListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		owner.showDatePicker(owner,
						owner.certificateDateEdit,
						"行驶证发证日期");
	}
}
