/*
 * Click handler that keeps the UnderWritingActivity it was built with and calls finish() on it for
 * every click. That ends the screen and returns to the one below it.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * Close button: finishes the underwriting screen.
 */
final class UnderWritingCloseListener
    implements android.view.View.OnClickListener
{

    UnderWritingCloseListener(UnderWritingActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final UnderWritingActivity activity;
}
