/*
 * On each broadcast, reloads the NingBo screen's shared quoteRequest and carTax from the parent
 * QuoteMenuActivity. It creates empty PreciseQuoteRequestVO and CarTaxVO objects when either is
 * missing. It then sets taxFlagSpinner through spinnerBinder with the nbTaxFlagCodes and
 * nbTaxFlags arrays, picking the code from hfCode.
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
final class TrafficInfoNingBoQuoteReceiver extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo;

	TrafficInfoNingBoQuoteReceiver(PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo) {
		this.trafficInfoNingBo = trafficInfoNingBo;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Requires the screen's parent to be a QuoteMenuActivity; otherwise the cast throws.
		trafficInfoNingBo.quoteRequest = ((QuoteMenuActivity) trafficInfoNingBo.getParent()).request;
		if (trafficInfoNingBo.quoteRequest == null) {
			trafficInfoNingBo.quoteRequest = new PreciseQuoteRequestVO();
		}
		trafficInfoNingBo.carTax = trafficInfoNingBo.quoteRequest.getCarTax();
		if (trafficInfoNingBo.carTax == null) {
			// Substituting an empty CarTaxVO keeps the hfCode checks below from dereferencing
			// null.
			trafficInfoNingBo.carTax = new CarTaxVO();
		}
		// 车辆税务缴税标志
		if ("0".equals(trafficInfoNingBo.carTax.getHfCode())) {
			// hfCode "0", "1" and "2" map to codes "0", "3" and "1"; any other value, including
			// null, leaves the spinner's selection untouched.
			trafficInfoNingBo.spinnerBinder.setSpinnerFromArraysReversed(trafficInfoNingBo.taxFlagSpinner, R.array.nbTaxFlagCodes, R.array.nbTaxFlags, "0");
		} else if ("1".equals(trafficInfoNingBo.carTax.getHfCode())) {
			trafficInfoNingBo.spinnerBinder.setSpinnerFromArraysReversed(trafficInfoNingBo.taxFlagSpinner, R.array.nbTaxFlagCodes, R.array.nbTaxFlags, "3");
		} else if ("2".equals(trafficInfoNingBo.carTax.getHfCode())) {
			trafficInfoNingBo.spinnerBinder.setSpinnerFromArraysReversed(trafficInfoNingBo.taxFlagSpinner, R.array.nbTaxFlagCodes, R.array.nbTaxFlags, "1");
		}
	}
}
