package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CustomerCheckResetWatcher implements TextWatcher {
    final PrecisionCal_Customer customer;

    CustomerCheckResetWatcher(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Any edit that makes the text differ from the car owner's copied ID number unchecks
     * sameAsInsuredCheck; restoring
     * that exact text does not re-check it.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().equals(this.customer.identifyNumberCache))
            if (this.customer.sameAsInsuredCheck.isChecked()) this.customer.sameAsInsuredCheck
                    .setChecked(false);
    }
}
