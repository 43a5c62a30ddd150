/*
 * Sets the car change flag when the insured unit type differs from the stored insured's unit type.
 * This happens only for make companies in the cost list while quote status is "1".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

class UnitTypeSpinnerListener implements AdapterView.OnItemSelectedListener {

	final PrecisionCal_Customer customer;

	UnitTypeSpinnerListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		if(customer.costChecker.isInCostList(customer.makeCompany) && PrecisionCal_CarInfo.getQuoteStatus().equals("1")){
			// Requires customer.insuredPrivy to be non-null once a valid code and quote status "1" are
			// present.
			if(!SpinnerHelper.getSelectedValue(customer.insuredUnitTypeSpinner).toString().equals(customer.insuredPrivy.getUnitType())){
				// The flag is only set here, never cleared, so choosing the original unit type
				// again does not undo it.
				PrecisionCal_CarInfo.setCarChangeFlag("1");
				Toast.makeText(customer, "被保险人单位性质更改，请重新查询车型！",500).show();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
