/*
 * Back-button handler that closes its SellActivitiesActivity by calling finish, with no other
 * state or checks.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class SellBackListener implements View.OnClickListener {
    final SellActivitiesActivity activity;

    SellBackListener(SellActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	this.activity.finish();
    }

}
