/*
 * Text watcher that mirrors the applicant's mobile number into the invoice mobile field of
 * PrecisionCal_Customer as it is typed.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ApplicantMobileSyncWatcher implements TextWatcher {
    /**
     * The screen whose vatMobileEdit receives the copied text.
     */
    final PrecisionCal_Customer customer;

    ApplicantMobileSyncWatcher(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    /**
     * Copies every change of the applicant's mobile into vatMobileEdit, so the invoice mobile
     * always tracks it.
     */
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // setText replaces the whole content of vatMobileEdit, so a manual edit there is
        // overwritten by the next change in the source field.
        this.customer.vatMobileEdit.setText(s);
    }

    /**
     * The before and after hooks do nothing; onTextChanged alone carries the sync.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
