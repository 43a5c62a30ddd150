package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

/**
 * Mirrors this text into both policy name fields only when name type is "2".
 */
final class PolicyNameTextWatcher implements TextWatcher {
	final PrecisionCal_Customer customer;

	PolicyNameTextWatcher(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if ("2".equals(SpinnerHelper
				.getSelectedValue(customer.companyNameTypeSpinner))) {
			customer.invoiceNameEdit.setText(s);
			customer.companyNameEdit.setText(s);
		}
	}
	
	

}
