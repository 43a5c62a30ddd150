/*
 * Click listener that passes every tap to PrecisionCal_Customer.checkPrivyConsistency, ignoring
 * the clicked view; its body matches the other field click listeners.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 点击投保人地址时，与车主信息不再一致则取消“同车主”
 */
final class InsuredAddressClickListener implements View.OnClickListener {
	final PrecisionCal_Customer customer;

	InsuredAddressClickListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		customer.checkPrivyConsistency();
	}
}
