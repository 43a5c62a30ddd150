/*
 * Keeps the activity it is given and finishes it on any click.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * Close button: finishes the underwriting page.
 */
final class UnderWritingAddCloseListener
    implements android.view.View.OnClickListener
{

    UnderWritingAddCloseListener(UnderWritingAddActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final UnderWritingAddActivity activity;
}
