/*
 * Text watcher that mirrors the watched text into vatMobileEdit while the client type is "2";
 * other client types leave vatMobileEdit untouched.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class CustomerSyncTextWatcher implements TextWatcher {
    final PrecisionCal_Customer customer;

    CustomerSyncTextWatcher(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged gets the whole current text, so vatMobileEdit always receives the full
        // value rather than just the edited part.
        if ("2".equals(SpinnerHelper.getSelectedValue(this.customer.clientTypeSpinner))) this.customer.vatMobileEdit
                .setText(s);

    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable s) {

    }

}
