/*
 * Starts a risk clause search by calling the activity's resetState and then running a new
 * RiskClauseLoadTask. The task is made fresh on each click because an AsyncTask runs only once.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class RiskClauseSearchListener
    implements android.view.View.OnClickListener
{

    RiskClauseSearchListener(RiskClauseActivity riskclauseactivity)
    {
        super();
        activity = riskclauseactivity;
    }

    public final void onClick(View view)
    {
        activity.resetState();
        (new RiskClauseLoadTask(activity)).execute(new Object[0]);
    }

    final RiskClauseActivity activity;
}
