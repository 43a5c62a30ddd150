/*
 * Click handler that closes the risk clause screen by finishing its activity.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class RiskClauseCloseListener2
    implements android.view.View.OnClickListener
{

    RiskClauseCloseListener2(RiskClauseActivity riskclauseactivity)
    {
        super();
        activity = riskclauseactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final RiskClauseActivity activity;
}
