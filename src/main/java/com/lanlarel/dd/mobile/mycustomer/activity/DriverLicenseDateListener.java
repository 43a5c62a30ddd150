package com.lanlarel.dd.mobile.mycustomer.activity;

import android.view.View;

/**
 * 驾驶证到期日期点击监听
 */
final class DriverLicenseDateListener implements View.OnClickListener {
    final CustomerAddActivity activity;

    DriverLicenseDateListener(CustomerAddActivity customeraddactivity) {
        activity = customeraddactivity;
    }

    /**
     * Opens the date picker of ten years either side, titled "驾证到期"; the chosen date is
     * written into licenseExpiryView.
     */
    @Override
    public final void onClick(View view) {
        CustomerAddActivity.showNearDateDialog(activity, activity.licenseExpiryView, "驾证到期");
    }
}
