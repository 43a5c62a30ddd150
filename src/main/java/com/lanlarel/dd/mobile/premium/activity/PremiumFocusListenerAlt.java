/*
 * Whenever focus is gained or lost, writes the owner's freshly computed actual value into
 * actualValueText.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class PremiumFocusListenerAlt implements View.OnFocusChangeListener {
	final PrecisionCal_CarInfo owner;

	PremiumFocusListenerAlt(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		owner.actualValueText.setText(String.valueOf(
				owner.calcActualValue()));
	}
}
