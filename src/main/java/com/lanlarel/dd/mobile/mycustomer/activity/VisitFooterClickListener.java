/*
 * Loads the next page of visit records when the footer button is clicked, by raising pageNumber
 * and starting a new VisitListLoader.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.view.View;

final class VisitFooterClickListener implements View.OnClickListener {
    final CustomerVisitListActivity activity;

    VisitFooterClickListener(CustomerVisitListActivity customervisitlistactivity) {
        activity = customervisitlistactivity;
    }

    @Override
    public final void onClick(View view) {
        // Raised before the loader runs; VisitListLoader lowers it by one again if that page
        // fails, unless it is 1.
        activity.pageNumber = 1 + activity.pageNumber;
        (new VisitListLoader(activity)).execute();
    }
}
