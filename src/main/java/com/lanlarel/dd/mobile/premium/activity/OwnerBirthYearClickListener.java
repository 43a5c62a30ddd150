/*
 * Click listener that hands the EditText given at construction to the activity's
 * showStartDatePicker with the birth-year title; the field is fixed for the listener's lifetime.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.EditText;

final class OwnerBirthYearClickListener implements View.OnClickListener {
	final PrecisionCal_CarInfo activity;

	OwnerBirthYearClickListener(PrecisionCal_CarInfo mainActivity,
			EditText dateField) {
		this.activity = mainActivity;
		this.dateField = dateField;
	}

	private final EditText dateField;

	@Override
	public final void onClick(View v) {
		activity.showStartDatePicker(activity, dateField, "出生年份");
	}
}
