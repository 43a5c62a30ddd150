/*
 * Treats the changed text as an integer quantity, multiplies it by the number in the repair unit
 * field, and writes the product into the repair amount field; RateQuantityWatcher does the same
 * calculation starting from the rate side.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class QuantityRateWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1,
			int i2) {
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		// If either text is empty the method stops here and repairAmountEdit keeps its previous
		// value.
		if(TextUtils.isEmpty(charSequence)||TextUtils.isEmpty(kindInfo.repairUnitEdit.getText().toString()))
		return ;
		// A non-integer quantity or non-numeric rate skips the calculation. For example, quantity 3
		// and rate 2.5 give "7.5".
		int repairQuantity;
		Float repairRate;
		try {
			repairQuantity = Integer.valueOf(String.valueOf(charSequence));
			repairRate = Float.valueOf(kindInfo.repairUnitEdit.getText().toString());
		} catch (NumberFormatException e) {
			return ;
		}
		
		// String.valueOf of a Float switches to exponent notation at 10^7 or above, so 10000000.0
		// is shown as "1.0E7".
		Float repairTotalRate = repairRate*repairQuantity;
		
		kindInfo.repairAmountEdit.setText(String.valueOf(repairTotalRate));
	}

	QuantityRateWatcher(PrecisionCal_KindInfo kindInfo) {
		super();
		this.kindInfo = kindInfo;
	}

	private final PrecisionCal_KindInfo kindInfo;
	
}
