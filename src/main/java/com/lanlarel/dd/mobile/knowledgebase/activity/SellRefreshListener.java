/*
 * Refresh handler: resetList clears the list and sets paging back to page 1 before a new
 * SellActivitiesQueryTask starts.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class SellRefreshListener implements View.OnClickListener {
    final SellActivitiesActivity activity;

    SellRefreshListener(SellActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	this.activity.resetList();
  	    new SellActivitiesQueryTask(this.activity).execute();
    }

}
