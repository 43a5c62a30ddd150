/*
 * A Callback whose execute does nothing and leaves the customer screen unchanged.
 */
package com.lanlarel.dd.mobile.premium.activity;

import com.lanlarel.dd.mobile.net.Callback;

final class EmptyCallback implements Callback {
	final PrecisionCal_Customer customer;

	EmptyCallback(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void execute() {
	}
}
