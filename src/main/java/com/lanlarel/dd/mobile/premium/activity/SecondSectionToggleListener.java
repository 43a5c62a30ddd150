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
            this.activity.yejAgentLayout.setVisibility(View.GONE);
            // Unchecking hides the section and resets its spinners, channel text and alternate
            // checkbox, so no stale values remain once it is hidden.
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.yejBusinessSpinner, 2131493085, 2131493086, "");
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.yejHandlerSpinner, 2131493087, 2131493088, "");
            this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.yejAgreementSpinner, 2131493089, 2131493090, "");
            this.activity.yejChannelInput.setText("");
            this.activity.yejCheckAlt.setChecked(false);
        }
    }
}
