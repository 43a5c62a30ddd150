/*
 * Shows the owner's price layout while the second spinner item is selected and hides it for any
 * other item.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

final class OptionVisibilityListener implements AdapterView.OnItemSelectedListener {
	final PrecisionCal_CarInfo owner;

	OptionVisibilityListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if(position == 1) {
			owner.priceLayout.setVisibility(View.VISIBLE);
		} else {
			// GONE takes the layout out of measurement, so the surrounding views close the gap.
			owner.priceLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
