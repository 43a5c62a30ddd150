/*
 * On click, shows or hides four sections of the Tianjin activity together, following
 * contributeCheckBox. Checked makes all four visible; unchecked sets all four to GONE, so they
 * take no layout space.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * Listener for toggling visibility of multiple sections
 */
final class VisibilityToggleListener implements View.OnClickListener {
    final PrecisionCal_TrafficInfo_TianJin activity;

    VisibilityToggleListener(PrecisionCal_TrafficInfo_TianJin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The checkbox is read at click time; if this listener is set on the checkbox itself, the
        // state read is already the toggled one.
        if (this.activity.contributeCheckBox.isChecked()) {
            this.activity.contributeSection.setVisibility(View.VISIBLE);
            this.activity.taxPaymentSection.setVisibility(View.VISIBLE);
            this.activity.vehicleTransferSection.setVisibility(View.VISIBLE);
            this.activity.identitySection.setVisibility(View.VISIBLE);
        } else {
            this.activity.contributeSection.setVisibility(View.GONE);
            this.activity.taxPaymentSection.setVisibility(View.GONE);
            this.activity.vehicleTransferSection.setVisibility(View.GONE);
            this.activity.identitySection.setVisibility(View.GONE);
        }
    }
}
