/*
 * Starts a customer service search by calling the activity's resetState and then running a new
 * load task. A new task is made on every click because one AsyncTask instance can run only once.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class CustomerServiceSearchListener
    implements android.view.View.OnClickListener
{

    CustomerServiceSearchListener(CustomerServiceActivity customerserviceactivity)
    {
        super();
        activity = customerserviceactivity;
    }

    public final void onClick(View view)
    {
        activity.resetState();
        (new CustomerServiceLoadTask(activity)).execute(new Object[0]);
    }

    final CustomerServiceActivity activity;
}
