/*
 * Flags a car change and asks for a new model query when the model name differs from carInfo, for
 * cost-list companies with quote status "1".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ModelNameWatcher implements TextWatcher {
	final PrecisionCal_CarInfo owner;

	ModelNameWatcher(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// This runs on every keystroke, so typing several characters can repeat the prompt once
		// for each change that still differs.
		if (owner.companyRule.isInCostList(owner.makeCompanyCode) && 
				PrecisionCal_CarInfo.getQuoteStatus().equals("1")
				&& !owner.modelNameEdit.getText().toString()
						.trim().equals(owner.carInfo.getModelName())) {
			PrecisionCal_CarInfo.setCarChangeFlag("1");
			owner.toast("车辆型号更改，请重新查询车型！");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
