/*
 * On any focus change, gained or lost, recomputes the actual value through the owner and writes it
 * to actualValueText.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class PremiumFocusListener implements View.OnFocusChangeListener {
	final PrecisionCal_CarInfo owner;

	PremiumFocusListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		owner.actualValueText.setText(String.valueOf(
				owner.calcActualValue()));
	}
}
