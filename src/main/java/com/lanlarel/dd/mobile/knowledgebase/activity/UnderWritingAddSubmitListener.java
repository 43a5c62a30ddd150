/*
 * Keeps the activity it is given and calls its initWebView on each click, so the page is set up
 * again.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * Submit button: reloads the web page of the underwriting page.
 */
final class UnderWritingAddSubmitListener
    implements android.view.View.OnClickListener
{

    UnderWritingAddSubmitListener(UnderWritingAddActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.initWebView();
    }

    final UnderWritingAddActivity activity;
}
