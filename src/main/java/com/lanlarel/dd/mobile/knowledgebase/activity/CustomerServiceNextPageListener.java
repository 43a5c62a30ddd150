/*
 * Loads the next page of customer service results. A click raises the activity's pageNumber and
 * runs a new load task, which lowers the number again if the request fails.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.view.View;

final class CustomerServiceNextPageListener
    implements android.view.View.OnClickListener
{

    CustomerServiceNextPageListener(CustomerServiceActivity customerserviceactivity)
    {
        super();
        activity = customerserviceactivity;
    }

    public final void onClick(View view)
    {
        int i = activity.pageNumber;
        activity.pageNumber = i + 1;
        (new CustomerServiceLoadTask(activity)).execute(new Object[0]);
    }

    final CustomerServiceActivity activity;
}
