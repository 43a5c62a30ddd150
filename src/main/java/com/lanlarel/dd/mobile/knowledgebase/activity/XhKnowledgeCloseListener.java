/*
 * Keeps the XhKnowledgeActivity it was built with and calls its finish() on each click; no other
 * state is touched.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * Close button: finishes the product screen.
 */
final class XhKnowledgeCloseListener
    implements android.view.View.OnClickListener
{

    XhKnowledgeCloseListener(XhKnowledgeActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final XhKnowledgeActivity activity;
}
