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
     * Picking a target that differs from savedTargetId breaks the "same as insured" link, so the
     * checkbox is cleared. savedTargetId must not be null while the box is checked.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.customer.sameAsInsuredCheck.isChecked()) {
            final String selectedValue = this.customer.savedTargetId;
            if (!selectedValue.equals(SpinnerHelper.getSelectedValue(this.customer.applicantIdTypeSpinner)))
                this.customer.sameAsInsuredCheck.setChecked(false);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
