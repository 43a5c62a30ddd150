/*
 * On a use-nature selection, stores the chosen code and, for cost-list companies, adjusts the car
 * kind text and the change flag. On later selections that change the code, it tells the parent
 * QuoteMenuActivity that it can submit.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

final class UseNatureSelectedListener implements AdapterView.OnItemSelectedListener {
	final PrecisionCal_CarInfo owner;

	UseNatureSelectedListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		owner.carKindDefault = owner.spinnerHelper.getSelectedValue(
				owner.useNatureSpinner).toString().trim();
		if (owner.companyRule.isInCostList(owner.makeCompanyCode)) {
			if ("94".equals(owner.carKindDefault)) {
				// For code "94", a carKindCode that doesn't start with "T" is replaced by the
				// first entry of the T car kind array.
				if (!owner.carKindCode.startsWith("T")) {
					owner.carKindText.setText(owner.getResources()
							.getStringArray(R.array.carKindCode_T_value)[0]);
				}
			} else if ("".equals(owner.carKindDefault)) {
			}
			if (PrecisionCal_CarInfo.getQuoteStatus().equals("1")
					&& !owner.spinnerHelper.getSelectedValue(
							owner.useNatureSpinner).toString()
							.trim().equals(owner.carInfo.getUseNatureCode())) {
				PrecisionCal_CarInfo.setCarChangeFlag("1");
				owner.toast("更改，请重新查询车型！");
			}
		}
		// The flag is set true below after every call, so once one selection has run, any later
		// one that changes the code updates useNatureCode and the parent.
		if (owner.activityResultPending
				&& !owner.useNatureCode.equals(owner.carKindDefault)) {
			owner.useNatureCode = owner.carKindDefault;
			((QuoteMenuActivity) owner.getParent()).setCanSubmit(true);
			((QuoteMenuActivity) owner.getParent()).pager
					.a(5);
		}
		owner.activityResultPending = true;
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
