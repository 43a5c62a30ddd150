/*
 * Raises the activity's page number and starts a new load task on each click.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * "Show more" footer: asks for the next page. The load task steps the page back if the request
 * fails.
 */
final class ClaimsProcessMoreListener
    implements android.view.View.OnClickListener
{

    ClaimsProcessMoreListener(ClaimsProcessActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        // The page number goes up before the task is built, so from page 1 the next request is for
        // page 2.
        activity.pageNumber = activity.pageNumber + 1;
        (new ClaimsProcessLoadTask(activity)).execute(new Object[0]);
    }

    final ClaimsProcessActivity activity;
}
