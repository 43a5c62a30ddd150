/*
 * Ticks the owner's transfer checkbox whenever the watched text becomes non-empty.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CheckBoxSyncWatcher implements TextWatcher {
	final PrecisionCal_CarInfo owner;

	CheckBoxSyncWatcher(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This only sets the checkbox and never clears it: typing text and then deleting it leaves
		// the box checked.
		if (!s.toString().equals("")) {
			owner.transferCheck.setChecked(true);
		}
	}
}
