/*
 * Footer click handler that asks for the next page: it raises pageNumber by one and runs a new
 * SellActivitiesQueryTask without resetting the list.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class SellMoreListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View v) {
    	this.activity.pageNumber = this.activity.pageNumber + 1; 
    	new SellActivitiesQueryTask(this.activity).execute();
    }

    SellMoreListener(SellActivitiesActivity activity) {
        this.activity = activity;
    }

    final SellActivitiesActivity activity;
}
