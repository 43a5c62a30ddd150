/*
 * Shows a pair of text views only while the second spinner item is selected, and hides them for
 * any other item.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class DetailVisibilityListener implements AdapterView.OnItemSelectedListener {
	private final TextView detailLabel;
	private final TextView detailValue;
	final PrecisionCal_CarInfo owner;

	/**
	 * The label and value views are supplied to each instance, so one class can toggle different
	 * pairs; owner is stored but not read here.
	 */
	DetailVisibilityListener(PrecisionCal_CarInfo activity, TextView detailLabel, TextView detailValue) {
		owner = activity;
		this.detailLabel = detailLabel;
		this.detailValue = detailValue;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(position == 1) {
			detailLabel.setVisibility(View.VISIBLE);
			detailValue.setVisibility(View.VISIBLE);
		} else {
			detailLabel.setVisibility(View.GONE);
			detailValue.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
