/*
 * Turns editing of the Shanghai activity's inputs on or off from the boolean "isUpdate" extra.
 * True enables each view in allViews; false calls disableAllViews.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * Broadcast receiver for Shanghai quote updates
 * Enables/disables input fields based on quote update status
 */
final class ShangHaiUpdateReceiver extends BroadcastReceiver {
    final PrecisionCal_TrafficInfo_ShangHai activity;

    ShangHaiUpdateReceiver(PrecisionCal_TrafficInfo_ShangHai activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as false, so a broadcast without it disables the inputs.
        boolean isUpdate = intent.getBooleanExtra("isUpdate", false);
        if (isUpdate) {
            for (int i = 0; i < activity.allViews.size(); ++i) {
                ((View) activity.allViews.get(i)).setEnabled(true);
            }
        } else {
            activity.disableAllViews();
        }
    }
}
