/*
 * Keeps the activity it is given and calls its initWebView on each click, so the page is set up
 * again.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * Submit button: reloads the web page of the sales activity page.
 */
final class SellActivitiesAddSubmitListener
    implements android.view.View.OnClickListener
{

    SellActivitiesAddSubmitListener(SellActivitiesAddActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.initWebView();
    }

    final SellActivitiesAddActivity activity;
}
