package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener for toggling visibility of first section (EYZ)
 */
final class FirstSectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PrecisionCal_Union activity;

    FirstSectionToggleListener(PrecisionCal_Union activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.eyzAgentLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.eyzAgentLayout.setVisibility(View.GONE);
            // Unchecking hides the section and resets its spinners, channel text and alternate
            // checkbox, so no stale values remain once it is hidden.
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.eyzBusinessSpinner, 2131493085, 2131493086, "");
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.eyzHandlerSpinner, 2131493087, 2131493088, "");
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.eyzAgreementSpinner, 2131493089, 2131493090, "");
            this.activity.eyzChannelInput.setText("");
            this.activity.eyzCheckAlt.setChecked(false);
        }
    }
}
