/*
 * When its checkbox is checked, copies the quote request's business nature into the second (YEJ)
 * section's business spinner and its agent code into that section's channel input.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.CompoundButton;

/**
 * Listener for filling agent info from the quote request into second section (YEJ)
 */
final class SecondAgentInfoFillListener implements CompoundButton.OnCheckedChangeListener {
    final PrecisionCal_Union activity;

    SecondAgentInfoFillListener(PrecisionCal_Union activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the checked state acts; unchecking leaves both fields as they are, and
        // SecondSectionToggleListener clears them when the section is hidden.
        if (isChecked) {
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.yejBusinessSpinner, R.array.yewulaiyuan_taxFlag_value, R.array.yewulaiyuan_taxFlag_key, this.activity.quoteRequest.getBusinessNature());
            this.activity.yejChannelInput.setText(this.activity.quoteRequest.getAgentCode());
        }
    }
}
