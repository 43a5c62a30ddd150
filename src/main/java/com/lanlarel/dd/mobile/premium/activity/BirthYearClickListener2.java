/*
 * Click handler that opens the client-info screen's start date picker for its driverAgeEdit field,
 * passing a fixed label string.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class BirthYearClickListener2 implements View.OnClickListener {
    final PrecisionCal_ClientInfo clientInfo;

    BirthYearClickListener2(PrecisionCal_ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    @Override
    public final void onClick(View v) {
        this.clientInfo.showStartDatePicker(this.clientInfo, this.clientInfo.driverAgeEdit, "出生年份");
    }
}
