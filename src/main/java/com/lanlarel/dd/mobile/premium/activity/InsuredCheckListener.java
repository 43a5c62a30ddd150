/*
 * Fills the applicant fields from the quote request's insured party when the box is checked,
 * caching name, id type and id number. Unchecking either restores the stored applicant or clears
 * what was copied.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.CompoundButton;

import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;

class InsuredCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PrecisionCal_Customer customer;

	InsuredCheckListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {

			// Every privy entry whose insured flag is "001000" is copied, so with several matches
			// the last one wins. With no match the caches keep their earlier values.
			for (PrivyVO privyVO : customer.quoteRequest.getPrivy()) {

				if ("001000".equals(privyVO.getInsuredFlag())) {
					customer.insuredNameCache = privyVO.getInsuredName(); 
					customer.applicantNameEdit.setText(customer.insuredNameCache);
					customer.identifyTypeCache = privyVO.getIdentifyType();
					customer.identifyNumberCache = privyVO.getIdentifyNumber();
					// Id types "07" and "21" go to the company nature radio, spinner and id field;
					// any other type goes to the personal ones.
					if("07".equals(customer.identifyTypeCache) || "21".equals(customer.identifyTypeCache)){
						customer.applicantNatureGroup.check(customer.applicantCompanyRadio.getId());
						customer.applicantCompanyIdTypeSpinner.setSelection(customer.spinnerHelper
								.indexOfValue(R.array.legal_identify_key,privyVO.getIdentifyType()));
						customer.applicantCompanyIdEdit.setText(customer.identifyNumberCache);
					}else{
						customer.applicantNatureGroup.check(customer.applicantPersonalRadio.getId());
						customer.applicantIdTypeSpinner
								.setSelection(customer.spinnerHelper.indexOfValue(
										R.array.insurance_order_identify_values_insured,privyVO.getIdentifyType()));
						customer.applicantPersonalIdEdit.setText(customer.identifyNumberCache);
					}
				}
			}

		} else {
			// When an applicant is stored, its values come back, with an empty name or number and
			// type "01" used wherever a value is null.
			if (null!=customer.applicantPrivy) { 
				customer.applicantNameEdit.setText(  customer.applicantPrivy.getInsuredName()!=null ?customer.applicantPrivy.getInsuredName():"");
				
				customer.spinnerHelper.setSpinnerFromArraysReversed(
						customer.applicantIdTypeSpinner,
						R.array.insurance_order_identify_insured, R.array.insurance_order_identify_values_insured, customer.applicantPrivy.getIdentifyType()!=null?customer.applicantPrivy.getIdentifyType():"01");
				customer.applicantPersonalIdEdit.setText(  customer.applicantPrivy.getIdentifyNumber()!=null ?customer.applicantPrivy.getIdentifyNumber():"");
			} else {
				// Without a stored applicant, the fields are cleared only if all three still equal
				// the cached values, so edits made after the copy are kept. This needs all three
				// caches to be non-null.
				if (customer.insuredNameCache.equals(customer.applicantNameEdit
						.getText().toString())
						&& customer.identifyTypeCache
								.equals(SpinnerHelper
										.getSelectedValue(customer.applicantIdTypeSpinner))
						&& customer.identifyNumberCache
								.equals(customer.applicantPersonalIdEdit.getText()
										.toString())) {
					customer.applicantNameEdit.setText("");
					customer.applicantIdTypeSpinner.setSelection(0);
					customer.applicantPersonalIdEdit.setText("");
				}
			}
		}
	}
}
