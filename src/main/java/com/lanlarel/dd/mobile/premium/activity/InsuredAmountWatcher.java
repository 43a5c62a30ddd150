/*
 * Text watcher that, on each text change, recomputes the actual vehicle value, shows it in
 * actualValueText, and pushes third-party and theft amounts into PrecisionCal_KindInfo.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class InsuredAmountWatcher implements TextWatcher {
	final PrecisionCal_CarInfo activity;

	InsuredAmountWatcher(PrecisionCal_CarInfo mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		if (activity.purchasePriceEdit.getText() == null
				|| "".equals(activity.purchasePriceEdit.getText())) {
			return;
		}
		activity.actualValueText.setText(String.valueOf(activity
				.calcActualValue()));
		// When the company code is in the rule's cost list, the third-party amount uses the
		// computed actual value; otherwise it uses the trimmed purchase price text.
		if (activity.companyRule.isInCostList(activity.makeCompanyCode)) {
			PrecisionCal_KindInfo
					.setThirdPartyAmount(String.valueOf(activity
							.calcActualValue()));
		} else {
			PrecisionCal_KindInfo.setThirdPartyAmount(activity.purchasePriceEdit
					.getText().toString().trim());
		}
		// The theft amount always takes the computed actual value, whichever branch ran above.
		PrecisionCal_KindInfo.setTheftAmount(String.valueOf(activity
				.calcActualValue()));
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
