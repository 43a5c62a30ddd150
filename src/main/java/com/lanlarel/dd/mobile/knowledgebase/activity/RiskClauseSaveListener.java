/*
 * Click handler that calls loadWebPage on its RiskClauseAddActivity each time the button is
 * pressed.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class RiskClauseSaveListener implements View.OnClickListener {
    final RiskClauseAddActivity activity;

    RiskClauseSaveListener(RiskClauseAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
     activity.loadWebPage();
    }

}
