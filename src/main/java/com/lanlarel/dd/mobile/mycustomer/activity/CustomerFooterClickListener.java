/*
 * Loads the next page of the customer list when the footer button is clicked, by raising the
 * activity's pageNumber and starting a new CustomerListLoader.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.view.View;

/**
 * 查询更多按钮监听
 */
final class CustomerFooterClickListener implements View.OnClickListener {
    final CustomerListActivity activity;

    CustomerFooterClickListener(CustomerListActivity customerlistactivity) {
        activity = customerlistactivity;
    }

    @Override
    public final void onClick(View view) {
        // Raised before the loader starts; the loader lowers it again by one if that page fails,
        // unless it is 1.
        activity.pageNumber = 1 + activity.pageNumber;
        (new CustomerListLoader(activity)).execute();
    }
}
