/*
 * Spinner listener on the customer screen that fills the invoice name, company name and taxpayer
 * number fields from applicant data chosen by client type. It then disables the two name fields.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class CustomerSpinnerSyncListener implements AdapterView.OnItemSelectedListener {
    final PrecisionCal_Customer customer;

    CustomerSpinnerSyncListener(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Client type "2" copies from the company name and company ID fields. Afterwards
        // invoiceNameEdit and companyNameEdit can no longer be edited.
        if ("2".equals(SpinnerHelper.getSelectedValue(this.customer.clientTypeSpinner))) {
            this.customer.invoiceNameEdit.setText(this.customer.companyNameEdit.getText().toString());
            this.customer.companyNameEdit.setText(this.customer.companyNameEdit.getText().toString());
            this.customer.taxPayerNoEdit.setText(this.customer.applicantCompanyIdEdit.getText().toString());
            this.customer.invoiceNameEdit.setEnabled(false);
            this.customer.companyNameEdit.setEnabled(false);

        } else if ("1".equals(SpinnerHelper.getSelectedValue(this.customer.clientTypeSpinner))) {
            this.customer.invoiceNameEdit.setText(this.customer.applicantNameEdit.getText().toString());
            this.customer.companyNameEdit.setText(this.customer.applicantNameEdit.getText().toString());
            this.customer.taxPayerNoEdit.setText(this.customer.applicantPersonalIdEdit.getText().toString());
            this.customer.invoiceNameEdit.setEnabled(false);
            this.customer.companyNameEdit.setEnabled(false);

        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
