/*
 * Click handler that first calls resetState on its ClaimsProcessActivity and only then starts a
 * new ClaimsProcessLoadTask, so each click reloads after the reset.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class ClaimsRefreshListener implements View.OnClickListener {
    final ClaimsProcessActivity activity;

    ClaimsRefreshListener(ClaimsProcessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	    this.activity.resetState();
        new ClaimsProcessLoadTask(this.activity).execute();
     
    }

}
