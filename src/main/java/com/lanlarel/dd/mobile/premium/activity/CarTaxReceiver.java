/*
 * On each broadcast, reloads the quote request from the parent QuoteMenuActivity into the Tianjin
 * activity, takes its car tax, and moves the tax-flag spinner to the value that matches the car
 * tax's hfCode. The request and the car tax each fall back to a new empty object, so after a
 * broadcast both fields on the activity are non-null.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;

/**
 * Broadcast receiver for car tax data
 * Reloads the car tax from the quote request and selects the matching tax flag
 */
final class CarTaxReceiver extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo_TianJin activity;

	CarTaxReceiver(PrecisionCal_TrafficInfo_TianJin activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The parent activity must be a QuoteMenuActivity, or this cast throws ClassCastException.
		this.activity.quoteRequest = ((QuoteMenuActivity) this.activity.getParent()).request;
		if (this.activity.quoteRequest == null) {
			this.activity.quoteRequest = new PreciseQuoteRequestVO();
		}

		this.activity.carTax = this.activity.quoteRequest.getCarTax();
		if (this.activity.carTax == null) {
			this.activity.carTax = new CarTaxVO();
		}

		// hfCode "0" selects value "0", "1" selects "3" and "2" selects "1"; any other code,
		// including null, leaves the spinner unchanged.
		if ("0".equals(this.activity.carTax.getHfCode())) {
			this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.taxFlagSpinner, R.array.tj_taxFlag_value, R.array.tj_taxFlag_key,
					"0");
		} else if ("1".equals(this.activity.carTax.getHfCode())) {
			this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.taxFlagSpinner, R.array.tj_taxFlag_value, R.array.tj_taxFlag_key,
					"3");
		} else if ("2".equals(this.activity.carTax.getHfCode())) {
			this.activity.spinnerHelper.setSpinnerFromArraysReversed(this.activity.taxFlagSpinner, R.array.tj_taxFlag_value, R.array.tj_taxFlag_key,
					"1");
		}
	}
}
