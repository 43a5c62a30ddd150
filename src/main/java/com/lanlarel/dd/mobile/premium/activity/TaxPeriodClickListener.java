/*
 * Opens the activity's date picker for the tax-period field each time the bound view is clicked,
 * with "税款所属期" as its title.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * Click listener for tax period selection
 */
final class TaxPeriodClickListener implements View.OnClickListener {
    final PrecisionCal_TrafficInfo_TianJin activity;

    TaxPeriodClickListener(PrecisionCal_TrafficInfo_TianJin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDatePicker(this.activity, this.activity.taxPeriodEdit, "税款所属期");
    }
}
