package com.lanlarel.dd.mobile.mycustomer.activity;

import android.view.View;

/**
 * 注册日期点击监听
 */
final class RegisterDateListener implements View.OnClickListener {
    final CustomerAddActivity activity;

    RegisterDateListener(CustomerAddActivity customeraddactivity) {
        activity = customeraddactivity;
    }

    /**
     * Opens the date picker of the last hundred years and writes the chosen date into
     * registDateView.
     */
    @Override
    public final void onClick(View view) {
        CustomerAddActivity.showPastDateDialog(activity, activity.registDateView, "注册日期");
    }
}
