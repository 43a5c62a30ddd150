package com.lanlarel.dd.mobile.premium.activity;

import android.widget.CompoundButton;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

/**
 * Mirrors insured name, ID number, mobile and ID type into the copy fields while checked;
 * unchecking blanks them and resets the spinner with "".
 */
class CopyInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PrecisionCal_Customer customer;

	CopyInfoCheckListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			customer.copyNameEdit.setText(PrecisionCal_Customer.getText(customer.insuredNameEdit));
			customer.copyIdNumberEdit.setText(PrecisionCal_Customer
					.getText(customer.insuredIdNumberEdit));
			customer.copyMobileEdit.setText(PrecisionCal_Customer
					.getText(customer.insuredMobileEdit));
			customer.spinnerHelper.setSpinnerFromArraysReversed(
					customer.copyTypeSpinner,
					R.array.identifyTypes, R.array.identifyValues,
					SpinnerHelper
							.getSelectedValue(customer.insuredIdTypeSpinner));
		} else {
			customer.copyNameEdit.setText("");
			customer.copyIdNumberEdit.setText("");
			customer.copyMobileEdit.setText("");
			customer.spinnerHelper.setSpinnerFromArraysReversed(
					customer.copyTypeSpinner,
					R.array.identifyTypes, R.array.identifyValues,
					"");
		}
	}
}
