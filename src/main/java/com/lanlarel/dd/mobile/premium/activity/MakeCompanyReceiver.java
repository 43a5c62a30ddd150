package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

/**
 * Broadcast receiver for make company selection
 * Updates form based on selected make company
 */
final class MakeCompanyReceiver extends BroadcastReceiver {

    /**
     * Receives make company information
     * Adjusts merge row visibility based on company code
     * @param context Context (unused)
     * @param intent Intent containing makeCompany data
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Only a non-empty extra replaces makeCompany, so an empty broadcast keeps the previous
        // value.
        if (!TextUtils.isEmpty(extras.getString("makeCompany"))) {
            this.activity.makeCompany = extras.getString("makeCompany");
        }

        // Throws when makeCompany is null or shorter than 4 characters; "33010001" gives the
        // prefix "3301".
        String companyPrefix = this.activity.makeCompany.substring(0, 4);
        // The "3301" prefix hides both merge rows; any other prefix shows them.
        if ("3301".equals(companyPrefix)) {
            this.activity.eyzMergeRowAlt.setVisibility(View.GONE);
            this.activity.yejMergeRowAlt.setVisibility(View.GONE);
        } else {
            this.activity.eyzMergeRowAlt.setVisibility(View.VISIBLE);
            this.activity.yejMergeRowAlt.setVisibility(View.VISIBLE);
        }
    }

    final PrecisionCal_Union activity;

    MakeCompanyReceiver(PrecisionCal_Union activity) {
        this.activity = activity;
    }
}
