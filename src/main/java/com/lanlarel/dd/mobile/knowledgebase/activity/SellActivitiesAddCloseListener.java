/*
 * Keeps the activity it is given and finishes it on any click.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * Close button: finishes the sales activity page.
 */
final class SellActivitiesAddCloseListener
    implements android.view.View.OnClickListener
{

    SellActivitiesAddCloseListener(SellActivitiesAddActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final SellActivitiesAddActivity activity;
}
