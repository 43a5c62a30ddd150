/*
 * On each broadcast, reloads the quote request from the parent QuoteMenuActivity into the Ba
 * screen's shared quoteRequest and carTax fields. An empty PreciseQuoteRequestVO or CarTaxVO
 * stands in when either is missing. It then sets taxFlagSpinner from carTax's hfCode.
 * TrafficInfoBaTaxTypeListener reads the carTax assigned here.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;

/**
 * 车辆税务信息接收广播
 */
final class TrafficInfoBaQuoteReceiver extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo_Ba trafficInfoBa;

	TrafficInfoBaQuoteReceiver(PrecisionCal_TrafficInfo_Ba trafficInfoBa) {
		this.trafficInfoBa = trafficInfoBa;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Requires the screen's parent to be a QuoteMenuActivity; any other parent makes the cast
		// throw.
		trafficInfoBa.quoteRequest = ((QuoteMenuActivity) trafficInfoBa.getParent()).request;
		if (trafficInfoBa.quoteRequest == null) {
			trafficInfoBa.quoteRequest = new PreciseQuoteRequestVO();
		}
		trafficInfoBa.carTax = trafficInfoBa.quoteRequest.getCarTax();
		if (trafficInfoBa.carTax == null) {
			// An empty CarTaxVO keeps the getHfCode calls below, and those in the tax type
			// listener, from hitting null.
			trafficInfoBa.carTax = new CarTaxVO();
		}
		// 车辆税务缴税标志（代码与名称数组资源）
		if ("0".equals(trafficInfoBa.carTax.getHfCode())) {
			// hfCode "0", "1" and "2" pass codes "0", "3" and "1" to setSpinnerFromArraysReversed;
			// any other value, including null, leaves the spinner as it was.
			trafficInfoBa.uiHelper.setSpinnerFromArraysReversed(trafficInfoBa.taxFlagSpinner, R.array.qg_taxFlag_value, R.array.qg_taxFlag_key, "0");
		} else if ("1".equals(trafficInfoBa.carTax.getHfCode())) {
			trafficInfoBa.uiHelper.setSpinnerFromArraysReversed(trafficInfoBa.taxFlagSpinner, R.array.qg_taxFlag_value, R.array.qg_taxFlag_key, "3");
		} else if ("2".equals(trafficInfoBa.carTax.getHfCode())) {
			trafficInfoBa.uiHelper.setSpinnerFromArraysReversed(trafficInfoBa.taxFlagSpinner, R.array.qg_taxFlag_value, R.array.qg_taxFlag_key, "1");
		}
	}
}
