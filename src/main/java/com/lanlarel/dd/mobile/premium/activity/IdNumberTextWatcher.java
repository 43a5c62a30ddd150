/*
 * Derives the gender from a full, valid 18-character ID number, sets the sex spinner to match and
 * locks it.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlarel.dd.mobile.common.IdCardUtils;

final class IdNumberTextWatcher implements TextWatcher {
	final PrecisionCal_CarInfo owner;

	IdNumberTextWatcher(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Shorter or invalid input does nothing and leaves the spinner as it is;
		// BusinessTypeSelectedListener re-enables the spinner and removes watchers on selection.
		if (s.length() == 18 && IdCardUtils.isValid(s.toString())) {
			String sexCode = IdCardUtils.getGender(s.toString());
			owner.spinnerHelper.setSpinnerFromArraysReversed(
					owner.sexSpinner, R.array.sex_value,
					R.array.sex_key, sexCode);
			owner.sexSpinner.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
