/*
 * Listener bound to one PrecisionCal_Customer that drives its autoRenewalDetailRow from the
 * auto-renewal checkbox.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 是否自动续保：勾选时显示账户信息，否则隐藏
 */
final class AutoRenewalCheckListener implements CompoundButton.OnCheckedChangeListener {
	final PrecisionCal_Customer customer;

	AutoRenewalCheckListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// GONE rather than INVISIBLE removes the row from layout, so the rows below move up when
		// the box is unchecked.
		customer.autoRenewalDetailRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
	}
}
