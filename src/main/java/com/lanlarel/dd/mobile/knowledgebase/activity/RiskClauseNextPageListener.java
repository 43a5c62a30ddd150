/*
 * Moves the risk clause activity to its next page. pageNumber is raised before a new
 * RiskClauseLoadTask is created, so the task sees the new value.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class RiskClauseNextPageListener
    implements android.view.View.OnClickListener
{

    RiskClauseNextPageListener(RiskClauseActivity riskclauseactivity)
    {
        super();
        activity = riskclauseactivity;
    }

    public final void onClick(View view)
    {
        int i = activity.pageNumber;
        activity.pageNumber = i + 1;
        (new RiskClauseLoadTask(activity)).execute(new Object[0]);
    }

    final RiskClauseActivity activity;
}
