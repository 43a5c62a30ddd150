/*
 * Click handler that passes a tap to the activity's loadWebPage, so that activity method alone
 * decides what submitting does.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class ClaimsProcessAddSubmitListener
    implements android.view.View.OnClickListener
{

    ClaimsProcessAddSubmitListener(ClaimsProcessAddActivity claimsprocessaddactivity)
    {
        super();
        activity = claimsprocessaddactivity;
    }

    public final void onClick(View view)
    {
        activity.loadWebPage();
    }

    final ClaimsProcessAddActivity activity;
}
