/*
 * Click handler that closes the index screen's filter popup if it is open, then starts
 * QuoteMenuActivity. The order goes in as a serializable extra, along with fixed "from" and
 * "copy_slip" string extras.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

final class OrderDetailClickListener implements View.OnClickListener {

    final PrecisionCalIndexActivity activity;

    private final OrderVO order;
    
    OrderDetailClickListener(final PrecisionCalIndexActivity pca, final OrderVO ov) {
        this.activity = pca;
        this.order = ov;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.filterPopup.isShowing()) this.activity.filterPopup.dismiss();
        Bundle bundle = new Bundle();

        // putSerializable requires OrderVO to implement Serializable.
        bundle.putSerializable("order", this.order);
        bundle.putString("from", "policy");
        bundle.putString("copy_slip", "copy_slip");

        Intent menu = new Intent();
        menu.putExtras(bundle);
        menu.setClass(this.activity, QuoteMenuActivity.class);
        this.activity.startActivity(menu);
    }
}
