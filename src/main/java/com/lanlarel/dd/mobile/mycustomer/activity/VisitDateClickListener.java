/*
 * Opens the activity's date dialog for visitDatePicker, titled "拜访时间", when the visit-date field
 * is clicked.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.view.View;

final class VisitDateClickListener implements View.OnClickListener {
    final CustomerVisityAddActivity activity;

    VisitDateClickListener(CustomerVisityAddActivity customervisityaddactivity) {
        activity = customervisityaddactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDateDialog(activity.visitDatePicker, "拜访时间");
    }
}
