/*
 * On each broadcast, reloads the ShangHai screen's shared quoteRequest and carTax from the parent
 * QuoteMenuActivity. It creates empty objects when either is missing. It then sets taxTypeSpinner
 * through spinnerHelper with the shTaxFlagCodes and shTaxFlags arrays.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlarel.dd.mobile.premium.R;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;

/**
 * 车辆税务信息接收广播
 */
final class TrafficInfoShangHaiQuoteReceiver extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo_ShangHai trafficInfoShangHai;

	TrafficInfoShangHaiQuoteReceiver(PrecisionCal_TrafficInfo_ShangHai trafficInfoShangHai) {
		this.trafficInfoShangHai = trafficInfoShangHai;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The screen's parent must be a QuoteMenuActivity, or the cast throws.
		trafficInfoShangHai.quoteRequest = ((QuoteMenuActivity) trafficInfoShangHai.getParent()).request;
		if (trafficInfoShangHai.quoteRequest == null) {
			trafficInfoShangHai.quoteRequest = new PreciseQuoteRequestVO();
		}
		trafficInfoShangHai.carTax = trafficInfoShangHai.quoteRequest.getCarTax();
		if (trafficInfoShangHai.carTax == null) {
			// An empty CarTaxVO means getHfCode below is always called on a real object.
			trafficInfoShangHai.carTax = new CarTaxVO();
		}
		// 车辆税务缴税标志
		if ("1".equals(trafficInfoShangHai.carTax.getHfCode())) {
			// Only hfCode "1" selects code "2"; every other value, including null, selects code
			// "0", so the spinner is set on every broadcast.
			trafficInfoShangHai.spinnerHelper.setSpinnerFromArraysReversed(trafficInfoShangHai.taxTypeSpinner, R.array.shTaxFlagCodes, R.array.shTaxFlags, "2");
		} else {
			trafficInfoShangHai.spinnerHelper.setSpinnerFromArraysReversed(trafficInfoShangHai.taxTypeSpinner, R.array.shTaxFlagCodes, R.array.shTaxFlags, "0");
		}
	}
}
