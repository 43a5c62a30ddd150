/*
 * Shows the second (YEJ) agent layout when checked. When unchecked, it hides the layout, resets
 * that section's three spinners and channel input, and unchecks yejCheckAlt.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Listener for toggling visibility of second section (YEJ)
 */
final class SecondSectionToggleListener implements CompoundButton.OnCheckedChangeListener {
    final PrecisionCal_Union activity;

    SecondSectionToggleListener(PrecisionCal_Union activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.yejAgentLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing while hiding means values entered in the section are not kept while it is
            // gone; checking again shows an emptied section.
            this.activity.yejAgentLayout.setVisibility(View.GONE);
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.yejBusinessSpinner, R.array.yewulaiyuan_taxFlag_value, R.array.yewulaiyuan_taxFlag_key, "");
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.yejHandlerSpinner, R.array.yewulaiyuan_taxFlag1_value, R.array.yewulaiyuan_taxFlag1_key, "");
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.yejAgreementSpinner, R.array.yewulaiyuan_taxFlag2_value, R.array.yewulaiyuan_taxFlag2_key, "");
            // The channel input is the field that SecondAgentInfoFillListener fills, so it is
            // emptied here together with the spinners.
            this.activity.yejChannelInput.setText("");
            this.activity.yejCheckAlt.setChecked(false);
        }
    }
}
