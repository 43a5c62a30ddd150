package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class CustomerCheckSelectListener implements AdapterView.OnItemSelectedListener {
    final PrecisionCal_Customer customer;

    CustomerCheckSelectListener(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    /**
     * Picking an ID type that differs from the car owner's copied one breaks the "same as owner"
     * link, so the checkbox is cleared.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.customer.sameAsInsuredCheck.isChecked()) {
            final String selectedValue = this.customer.identifyTypeCache;
            if (!selectedValue.equals(SpinnerHelper.getSelectedValue(this.customer.applicantIdTypeSpinner)))
                this.customer.sameAsInsuredCheck.setChecked(false);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
