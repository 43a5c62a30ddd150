/*
 * Opens the activity's date picker for the transfer-date field each time the bound view is
 * clicked, with "转籍日期" as its title.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * Click listener for transfer date selection
 */
final class TransferDateClickListener3 implements View.OnClickListener {
    final PrecisionCal_TrafficInfo_TianJin activity;

    TransferDateClickListener3(PrecisionCal_TrafficInfo_TianJin activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDatePicker(this.activity, this.activity.turnInDateEdit, "转籍日期");
    }
}
