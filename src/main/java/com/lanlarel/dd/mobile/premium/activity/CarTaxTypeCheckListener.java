/*
 * Switches the end screen between the quote response's two insurance options when a radio button
 * is picked. It copies that option's car tax and rebinds the view.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.RadioGroup;

class CarTaxTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	final PrecisionCal_End end;

	CarTaxTypeCheckListener(PrecisionCal_End end) {
		this.end = end;
	}

	/**
	 * Ids other than the two radios change nothing.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (R.id.ddh_Radio == checkedId) {

			end.selectedInsuranceApp = end.quoteResponse.getDdh();
			end.carTax = end.selectedInsuranceApp.getCarTax();
			end.bindData();

		} else if (R.id.ddk_Radio == checkedId) {

			end.selectedInsuranceApp = end.quoteResponse.getDdk();
			end.carTax = end.selectedInsuranceApp.getCarTax();
			end.bindData();

		}
	}
}
