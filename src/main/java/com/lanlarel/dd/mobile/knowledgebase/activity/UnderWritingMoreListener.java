/*
 * Footer click that asks for one more page. It raises the activity's pageNumber by one and starts
 * a fresh UnderWritingQueryTask, which appends the answer to the rows already shown.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class UnderWritingMoreListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View v) {
    	// Asks for the next page. The query task lowers the page again if the request fails.
    	this.activity.pageNumber = this.activity.pageNumber + 1;
    	new UnderWritingQueryTask(this.activity).execute();
    }

    UnderWritingMoreListener(UnderWritingActivity activity) {
        this.activity = activity;
    }

    final UnderWritingActivity activity;
}
