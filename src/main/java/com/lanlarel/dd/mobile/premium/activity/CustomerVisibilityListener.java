/*
 * Spinner listener on the customer screen that shows or hides the invoice detail fields and
 * companyExtraRow from the current invoice type and applicant radio. Hidden fields use INVISIBLE,
 * so they keep their layout space.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class CustomerVisibilityListener implements AdapterView.OnItemSelectedListener {
    final PrecisionCal_Customer customer;

    CustomerVisibilityListener(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Only invoice type "1" shows the five VAT detail fields; for example, type "3" hides all
        // of them.
        if ("1".equals(SpinnerHelper.getSelectedValue(this.customer.invoiceTypeSpinner))) {
            this.customer.invoiceNameEdit.setVisibility(View.VISIBLE);
            this.customer.taxRegistryAddressEdit.setVisibility(View.VISIBLE);
            this.customer.bankNameEdit.setVisibility(View.VISIBLE);
            this.customer.accountNumberEdit.setVisibility(View.VISIBLE);
            this.customer.vatPhoneEdit.setVisibility(View.VISIBLE);

        } else {
            this.customer.invoiceNameEdit.setVisibility(View.INVISIBLE);
            this.customer.taxRegistryAddressEdit.setVisibility(View.INVISIBLE);
            this.customer.bankNameEdit.setVisibility(View.INVISIBLE);
            this.customer.accountNumberEdit.setVisibility(View.INVISIBLE);
            this.customer.vatPhoneEdit.setVisibility(View.INVISIBLE);
        }

        // Type "3" shows vatMobileEdit and shows companyExtraRow only while the company applicant
        // radio is checked.
        if ("3".equals(SpinnerHelper.getSelectedValue(this.customer.invoiceTypeSpinner))) {
            this.customer.vatMobileEdit.setVisibility(View.VISIBLE);
            if (!this.customer.applicantCompanyRadio.isChecked()) this.customer.companyExtraRow
                    .setVisibility(View.INVISIBLE);
            else this.customer.companyExtraRow.setVisibility(View.VISIBLE);
        } else {
            this.customer.vatMobileEdit.setVisibility(View.INVISIBLE);

            // For other types, companyExtraRow is hidden only for type "2" without the company
            // radio. This matches the personal/company rule in CustomerRadioCheckListener, apart
            // from that listener's "3401" override.
            if ("2".equals(SpinnerHelper.getSelectedValue(this.customer.invoiceTypeSpinner))
                    && !this.customer.applicantCompanyRadio.isChecked())
                this.customer.companyExtraRow.setVisibility(View.INVISIBLE);
            else this.customer.companyExtraRow.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
