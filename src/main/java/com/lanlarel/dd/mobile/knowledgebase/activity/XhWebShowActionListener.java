/*
 * Holds the XhWebShowActivity it was built for. Each click calls that activity's initWebView()
 * again; nothing else is reset here.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * Refresh button: loads the page again.
 */
final class XhWebShowActionListener
    implements android.view.View.OnClickListener
{

    XhWebShowActionListener(XhWebShowActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.initWebView();
    }

    final XhWebShowActivity activity;
}
