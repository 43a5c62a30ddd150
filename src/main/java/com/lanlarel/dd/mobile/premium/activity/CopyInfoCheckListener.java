/*
 * Fills or clears the renewal account fields from the insured person's data as the copy box
 * toggles.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.CompoundButton;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

class CopyInfoCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PrecisionCal_Customer customer;

	CopyInfoCheckListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			// When the box is checked, the account name, bank id number and renewal phone take the
			// insured's name, personal id and mobile. The renewal id type spinner takes the
			// insured id type's selected value.
			customer.accountNameEdit.setText(PrecisionCal_Customer.getText(customer.insuredNameEdit));
			customer.bankIdNumberEdit.setText(PrecisionCal_Customer
					.getText(customer.insuredPersonalIdEdit));
			customer.renewalPhoneEdit.setText(PrecisionCal_Customer
					.getText(customer.insuredMobileEdit));
			customer.spinnerHelper.setSpinnerFromArraysReversed(
					customer.renewalIdTypeSpinner,
					R.array.identifyTypes, R.array.identifyValues,
					SpinnerHelper
							.getSelectedValue(customer.insuredIdTypeSpinner));
		} else {
			// When the box is unchecked, all three fields are cleared and an empty value is passed
			// for the id type spinner.
			customer.accountNameEdit.setText("");
			customer.bankIdNumberEdit.setText("");
			customer.renewalPhoneEdit.setText("");
			customer.spinnerHelper.setSpinnerFromArraysReversed(
					customer.renewalIdTypeSpinner,
					R.array.identifyTypes, R.array.identifyValues,
					"");
		}
	}
}
