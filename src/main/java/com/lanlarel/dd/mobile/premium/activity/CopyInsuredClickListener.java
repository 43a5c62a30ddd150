/*
 * Copies the applicant's entries onto the insured fields when the same-as-insured box is checked,
 * then hides that row and sends a broadcast. When the box is unchecked, it only shows the row
 * again. Spinner choices are copied by the applicant's selected value, which is looked up in the
 * insured spinner's own label and value arrays.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.view.View;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

class CopyInsuredClickListener implements View.OnClickListener {
	final PrecisionCal_Customer customer;

	CopyInsuredClickListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	public void onClick(View v) {
		if (customer.sameAsInsuredBox.isChecked()) {
			// The insured id type comes from either the personal or the company id type spinner,
			// whichever matches the applicant's personal radio.
			if (customer.applicantPersonalRadio.isChecked()) {
				customer.spinnerHelper.setSpinnerFromArraysReversed(
						customer.insuredIdTypeSpinner,
						R.array.insurance_order_identify_insured, R.array.insurance_order_identify_values_insured,
						SpinnerHelper.getSelectedValue(customer.applicantIdTypeSpinner));
			} else {
				customer.spinnerHelper.setSpinnerFromArraysReversed(
						customer.insuredIdTypeSpinner,
						R.array.insurance_order_identify_insured, R.array.insurance_order_identify_values_insured,
						SpinnerHelper.getSelectedValue(customer.applicantCompanyIdTypeSpinner));
			}
			customer.insuredNameEdit.setText(customer.applicantNameEdit
					.getText().toString());

			// Nature is copied by radio id. The insured becomes personal only when the applicant's
			// personal radio is the checked one. Any other state, including none checked (id -1),
			// selects company.
			if (customer.applicantNatureGroup.getCheckedRadioButtonId() == customer.applicantPersonalRadio
					.getId()) {
				customer.insuredNatureGroup.check(customer.insuredPersonalRadio.getId());
			} else {
				customer.insuredNatureGroup.check(customer.insuredCompanyRadio.getId());
			}

			customer.insuredMobileEdit
					.setText(customer.applicantMobileEdit.getText().toString());
			customer.insuredPersonalIdEdit.setText(customer.applicantPersonalIdEdit
					.getText().toString());
			customer.insuredAddressEdit.setText(customer.applicantAddressEdit
					.getText().toString());
			customer.insuredZipEdit.setText(customer.applicantZipEdit
					.getText().toString());

			// Company id type, unit type and company id are copied in both the personal and the
			// company case, alongside the personal fields.
			customer.spinnerHelper.setSpinnerFromArraysReversed(
					customer.insuredCompanyIdTypeSpinner, R.array.legal_identify_value,
					R.array.legal_identify_key,
					SpinnerHelper.getSelectedValue(customer.applicantCompanyIdTypeSpinner));
			customer.spinnerHelper.setSpinnerFromArraysReversed(
					customer.insuredUnitTypeSpinner,
					R.array.unit_type_items,R.array.unit_type_values,
					SpinnerHelper.getSelectedValue(customer.applicantUnitTypeSpinner));
			customer.insuredCompanyIdEdit.setText(customer.applicantCompanyIdEdit
					.getText().toString());
			
			
			// ID validity dates and occupation are copied only for "3401" make companies; substring
			// throws if the code has fewer than four characters.
			if("3401".equals(customer.makeCompany.substring(0,4))){
				customer.insuredPersonalStartEdit.setText(PrecisionCal_Customer.getText(customer.applicantPersonalStartEdit));
				customer.insuredPersonalEndEdit.setText(PrecisionCal_Customer.getText(customer.applicantPersonalEndEdit));
				customer.insuredCompanyStartEdit.setText(PrecisionCal_Customer.getText(customer.applicantCompanyStartEdit));
				customer.insuredCompanyEndEdit.setText(PrecisionCal_Customer.getText(customer.applicantCompanyEndEdit));
				customer.spinnerHelper.setSpinnerFromArraysReversed(
						customer.insuredOccupationSpinner,
						R.array.profession_value, R.array.profession_key, SpinnerHelper.getSelectedValue(customer.applicantOccupationSpinner));
			}

			// The row stays hidden until a listener that unchecks the box makes it visible again.
			customer.sameAsInsuredRow.setVisibility(View.GONE);
			
			// Sent only after every field is copied, so any receiver of this action sees the
			// finished values.
			Intent intent = new Intent("relationShip.isChecked()");
			customer.sendBroadcast(intent);
		} else {
			// No field is cleared here; values copied earlier stay in place.
			customer.sameAsInsuredRow.setVisibility(View.VISIBLE);
		}
	}
}
