/*
 * Checked-change listener that ignores every event; it only keeps a reference to the owning
 * screen.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.CompoundButton;

final class NoopCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final PrecisionCal_CarInfo owner;

	NoopCheckedListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// empty
	}
}
