/*
 * Click handler that closes the customer service list screen by finishing its activity.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class CustomerServiceCloseListener
    implements android.view.View.OnClickListener
{

    CustomerServiceCloseListener(CustomerServiceActivity customerserviceactivity)
    {
        super();
        activity = customerserviceactivity;
    }

    public final void onClick(View view)
    {
        activity.finish();
    }

    final CustomerServiceActivity activity;
}
