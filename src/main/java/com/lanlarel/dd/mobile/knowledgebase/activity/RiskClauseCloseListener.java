/*
 * Click handler that closes its RiskClauseAddActivity by calling finish; it keeps no state beyond
 * the activity it was given.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class RiskClauseCloseListener implements View.OnClickListener {
    final RiskClauseAddActivity activity;

    RiskClauseCloseListener(RiskClauseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
	    this.activity.finish();
    }

}
