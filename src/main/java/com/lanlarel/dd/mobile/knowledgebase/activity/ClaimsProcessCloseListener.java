/*
 * Holds the activity it is given and finishes it on any click, so the activity is closed the same
 * way however the button is reached.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

/**
 * Close button: finishes the claims process screen.
 */
final class ClaimsProcessCloseListener
    implements android.view.View.OnClickListener
{

    ClaimsProcessCloseListener(ClaimsProcessActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final ClaimsProcessActivity activity;
}
