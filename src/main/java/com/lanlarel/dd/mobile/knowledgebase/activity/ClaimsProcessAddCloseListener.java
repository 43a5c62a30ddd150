/*
 * Click handler that closes the claims process add screen by finishing the activity it was built
 * with, and holds no other state.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class ClaimsProcessAddCloseListener
    implements android.view.View.OnClickListener
{

    ClaimsProcessAddCloseListener(ClaimsProcessAddActivity claimsprocessaddactivity)
    {
        super();
        activity = claimsprocessaddactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final ClaimsProcessAddActivity activity;
}
