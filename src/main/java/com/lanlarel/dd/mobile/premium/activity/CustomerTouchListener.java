/*
 * Touch listener that, on each touch event, unchecks sameAsInsuredBox and shows sameAsInsuredRow.
 * Returning false leaves the event to the view's normal handling.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.MotionEvent;
import android.view.View;

final class CustomerTouchListener implements View.OnTouchListener {
    final PrecisionCal_Customer customer;

    CustomerTouchListener(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        customer.sameAsInsuredBox.setChecked(false);
        customer.sameAsInsuredRow.setVisibility(View.VISIBLE);
        return false;
    }

}
