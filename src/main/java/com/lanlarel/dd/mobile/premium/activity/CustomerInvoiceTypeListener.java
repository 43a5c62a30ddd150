/*
 * Spinner listener on the customer screen that reloads the invoice type choices. Client type "2"
 * together with taxpayer type "1" loads the invoice_name arrays; any other combination loads the
 * invoice_default arrays. Both pass vatInfo's saved invoice type so it stays chosen.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class CustomerInvoiceTypeListener implements AdapterView.OnItemSelectedListener {
    final PrecisionCal_Customer customer;

    CustomerInvoiceTypeListener(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position argument is ignored: both spinners are re-read on each call, so the list
        // follows their current state rather than which spinner fired.
        if ("2".equals(SpinnerHelper.getSelectedValue(this.customer.clientTypeSpinner))
                && "1".equals(SpinnerHelper.getSelectedValue(this.customer.taxPayerTypeSpinner)))
            this.customer.spinnerHelper.setSpinnerFromArraysReversed(
                    this.customer.invoiceTypeSpinner, R.array.invoice_name_values,
                    R.array.invoice_name_keys, this.customer.vatInfo.getInvoiceType());
        else
            this.customer.spinnerHelper.setSpinnerFromArraysReversed(
                    this.customer.invoiceTypeSpinner, R.array.invoice_default_values,
                    R.array.invoice_default_keys, this.customer.vatInfo.getInvoiceType());

    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
