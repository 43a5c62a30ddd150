/*
 * Holds the XhWebShowActivity it was built for and calls its finish() on each click. That returns
 * to the product list that started it for result.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * Close button: finishes the web page screen.
 */
final class XhWebShowCloseListener
    implements android.view.View.OnClickListener
{

    XhWebShowCloseListener(XhWebShowActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final XhWebShowActivity activity;
}
