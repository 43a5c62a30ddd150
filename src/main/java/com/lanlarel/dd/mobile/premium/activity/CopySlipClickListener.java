/*
 * Opens QuoteMenuActivity to copy a slip from the given order, closing the index activity's filter
 * popup first. The order travels as a serialized extra, with flags marking it as a copy made from
 * a policy that has a proposal.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

final class CopySlipClickListener implements View.OnClickListener {
    private final OrderVO order;

    final PrecisionCalIndexActivity activity;

    CopySlipClickListener(PrecisionCalIndexActivity precisionCalIndexActivity,
			OrderVO order2) {
    	this.activity = precisionCalIndexActivity;
		this.order = order2;
	}

	@Override
	public final void onClick(View v) {
        if (this.activity.filterPopup.isShowing()) {
            this.activity.filterPopup.dismiss();
        }
        Bundle extras = new Bundle();
        // OrderVO must implement Serializable, since putSerializable takes that type; it is stored
        // under the key "order".
        extras.putSerializable("order", this.order);
        extras.putBoolean("isCopySlip", true);
        extras.putString("from", "policy");
        extras.putBoolean("hasProposal", true);
        Intent toMain = new Intent();
        toMain.putExtras(extras);
        toMain.setClass(this.activity, QuoteMenuActivity.class);
        this.activity.startActivity(toMain);
    }
}
