/*
 * Click listener that hands the EditText given at construction to the activity's showDatePicker
 * with the first-registration-date title; every click targets that same field.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.EditText;

/**
 * 初登时间,调用日期选择的方法
 * 
 */
final class EnrollDateClickListener2 implements View.OnClickListener {
	final PrecisionCal_CarInfo activity;

	EnrollDateClickListener2(PrecisionCal_CarInfo mainActivity,
			EditText dateField) {
		this.activity = mainActivity;
		this.dateField = dateField;
	}

	private final EditText dateField;

	@Override
	public final void onClick(View v) {
		activity.showDatePicker(activity, dateField, "初登时间");
	}
}
