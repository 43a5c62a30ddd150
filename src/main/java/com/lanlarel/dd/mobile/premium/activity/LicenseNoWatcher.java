/*
 * Flags a car change and asks for a new model query when the licence plate number differs from
 * carInfo, for cost-list companies with quote status "1".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class LicenseNoWatcher implements TextWatcher {
	final PrecisionCal_CarInfo owner;

	LicenseNoWatcher(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The stored plate is compared with the trimmed field text, which is read from
		// licenseNoEdit rather than from s.
		if (owner.companyRule.isInCostList(owner.makeCompanyCode)
				&& PrecisionCal_CarInfo.getQuoteStatus().equals("1")
				&& !owner.licenseNoEdit.getText().toString()
						.trim().equals(owner.carInfo.getLicenseNo())) {
			PrecisionCal_CarInfo.setCarChangeFlag("1");
			owner.toast("车牌号更改，请重新查询车型！");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
