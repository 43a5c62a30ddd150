/*
 * Closes CustomerMenuActivity when its button is clicked, which returns to the previous screen.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.view.View;

final class MenuButtonClickListener implements View.OnClickListener {
    final CustomerMenuActivity activity;

    MenuButtonClickListener(CustomerMenuActivity customermenuactivity) {
        activity = customermenuactivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
