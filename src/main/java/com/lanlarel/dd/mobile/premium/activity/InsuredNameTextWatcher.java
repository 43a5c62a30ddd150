/*
 * On each edit of the watched field, unchecks the same-as-insured check once the text differs from
 * the cached insured name. While the name-type spinner's value is "1", it also mirrors the text
 * into the company and invoice name fields.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class InsuredNameTextWatcher implements TextWatcher {
	final PrecisionCal_Customer customer;

	InsuredNameTextWatcher(PrecisionCal_Customer customer) {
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
		if (!s.toString().equals(customer.insuredNameCache)) {
			if (customer.sameAsInsuredCheck.isChecked()) {
				customer.sameAsInsuredCheck.setChecked(false);
			}
		}
		if ("1".equals(SpinnerHelper
				.getSelectedValue(customer.companyNameTypeSpinner))) {
			customer.invoiceNameEdit.setText(s);
			customer.companyNameEdit.setText(s);
		}
	}
}
