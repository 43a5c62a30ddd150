/*
 * Counterpart of QuantityRateWatcher: the changed text is read as the float rate, multiplied by
 * the integer in the repair quantity field, and the product is written to the repair amount field.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class RateQuantityWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable editable) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int i, int i1,
			int i2) {
		
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
		if(TextUtils.isEmpty(charSequence)||TextUtils.isEmpty(kindInfo.repairQuantityEdit.getText().toString()))
		return ;
		// An empty string is excluded above; a non-integer quantity or non-numeric rate skips the
		// calculation.
		Integer repairQuantity;
		Float repairRate;
		try {
			repairQuantity = Integer.valueOf((kindInfo.repairQuantityEdit.getText().toString()));
			repairRate = Float.valueOf(String.valueOf(charSequence));
		} catch (NumberFormatException e) {
			return;
		}
		
		// For example, rate "2.5" with quantity "4" writes "10.0"; either text being empty leaves
		// repairAmountEdit unchanged.
		Float repairTotalRate = repairRate*repairQuantity;
		
		kindInfo.repairAmountEdit.setText(String.valueOf(repairTotalRate));
	}

	RateQuantityWatcher(PrecisionCal_KindInfo kindInfo) {
		super();
		this.kindInfo = kindInfo;
	}

	/**
	 * Screen whose repair quantity field is read and whose repair amount field is written.
	 */
	final PrecisionCal_KindInfo kindInfo;
}
