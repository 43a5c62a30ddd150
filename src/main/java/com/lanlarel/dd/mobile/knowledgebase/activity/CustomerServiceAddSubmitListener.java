/*
 * Click handler that passes a tap to the customer service add activity's loadWebPage, which
 * decides what submitting does.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class CustomerServiceAddSubmitListener
    implements android.view.View.OnClickListener
{

    CustomerServiceAddSubmitListener(CustomerServiceAddActivity customerserviceaddactivity)
    {
        super();
        activity = customerserviceaddactivity;
    }

    public final void onClick(View view)
    {
        activity.loadWebPage();
    }

    final CustomerServiceAddActivity activity;
}
