/*
 * Spinner listener on the customer screen that refills the taxpayer type spinner from a pair of
 * prompt arrays chosen by the current client type.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class CustomerSpinnerPromptListener implements AdapterView.OnItemSelectedListener {
    final PrecisionCal_Customer customer;

    CustomerSpinnerPromptListener(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    /**
     * Reloads the taxpayer type choices for client types "1", "2" and "3", keeping the saved
     * taxpayer type selected. Any other type leaves the current list unchanged.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is not used; each test re-reads clientTypeSpinner, so the spinner that fired
        // only triggers the reload. For example, client type "3" loads prompt_3_values with
        // prompt_3_keys, and vatInfo's taxpayer type is passed to keep the saved choice.
        if ("2".equals(SpinnerHelper.getSelectedValue(this.customer.clientTypeSpinner)))
            this.customer.spinnerHelper.setSpinnerFromArraysReversed(
                    this.customer.taxPayerTypeSpinner, R.array.prompt_2_values,
                    R.array.prompt_2_keys, this.customer.vatInfo.getTaxPayerType());
        else if ("1".equals(SpinnerHelper.getSelectedValue(this.customer.clientTypeSpinner)))
            this.customer.spinnerHelper.setSpinnerFromArraysReversed(
                    this.customer.taxPayerTypeSpinner, R.array.prompt_1_values,
                    R.array.prompt_1_keys, this.customer.vatInfo.getTaxPayerType());
        else if ("3".equals(SpinnerHelper.getSelectedValue(this.customer.clientTypeSpinner)))
            this.customer.spinnerHelper.setSpinnerFromArraysReversed(
                    this.customer.taxPayerTypeSpinner, R.array.prompt_3_values,
                    R.array.prompt_3_keys, this.customer.vatInfo.getTaxPayerType());
    }

    /**
     * Nothing selected leaves the taxpayer list as it is.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
