/*
 * Search button. It clears the activity's paging state through resetList and then runs
 * UnderWritingQueryTask, so the results replace the current list instead of extending it.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class UnderWritingSearchListener implements View.OnClickListener {
    final UnderWritingActivity activity;

    UnderWritingSearchListener(UnderWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
    	// Resets first so the query begins again at page 1 with empty rows.
    	this.activity.resetList();
  	    new UnderWritingQueryTask(this.activity).execute();
    }

}
