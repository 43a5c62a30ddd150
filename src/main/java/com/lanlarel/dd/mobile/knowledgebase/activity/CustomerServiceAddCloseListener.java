/*
 * Click handler that closes the customer service add screen by finishing the activity it was built
 * with, and holds no other state.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class CustomerServiceAddCloseListener
    implements android.view.View.OnClickListener
{

    CustomerServiceAddCloseListener(CustomerServiceAddActivity customerserviceaddactivity)
    {
        super();
        activity = customerserviceaddactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final CustomerServiceAddActivity activity;
}
