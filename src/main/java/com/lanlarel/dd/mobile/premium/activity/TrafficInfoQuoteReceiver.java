/*
 * On each broadcast, reloads the traffic info screen's shared quoteRequest and carTax from the
 * parent QuoteMenuActivity, creating empty objects when either is missing. It then sets
 * taxFlagSpinner from hfCode. companyCode picks the array pair: "1301" uses the kfTaxFlag arrays
 * and any other value uses the nomalTaxFlag arrays. Both paths map hfCode the same way.
 * TrafficInfoTaxTypeListener later reads the carTax set here.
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
final class TrafficInfoQuoteReceiver extends BroadcastReceiver {
	final PrecisionCal_TrafficInfo trafficInfo;

	TrafficInfoQuoteReceiver(PrecisionCal_TrafficInfo trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The parent activity must be a QuoteMenuActivity; otherwise the cast throws.
		trafficInfo.quoteRequest = ((QuoteMenuActivity) trafficInfo
				.getParent()).request;
		if (trafficInfo.quoteRequest == null) {
			trafficInfo.quoteRequest = new PreciseQuoteRequestVO();
		}
		trafficInfo.carTax = trafficInfo.quoteRequest.getCarTax();
		if (trafficInfo.carTax == null) {
			// An empty CarTaxVO guarantees non-null carTax for the hfCode checks here and in the
			// tax flag listener.
			trafficInfo.carTax = new CarTaxVO();
		}
		// 车辆税务缴税标志
		if ("1301".equals(trafficInfo.companyCode)) {
			// hfCode "0", "1" and "2" pass codes "0", "3" and "1"; any other hfCode leaves the
			// spinner as it was.
			if ("0".equals(trafficInfo.carTax.getHfCode())) {
				trafficInfo.spinnerHelper.setSpinnerFromArraysReversed(trafficInfo.taxFlagSpinner,
						R.array.kfTaxFlagCodes, R.array.kfTaxFlags, "0");
			} else if ("1".equals(trafficInfo.carTax
					.getHfCode())) {
				trafficInfo.spinnerHelper.setSpinnerFromArraysReversed(trafficInfo.taxFlagSpinner,
						R.array.kfTaxFlagCodes, R.array.kfTaxFlags, "3");
			} else if ("2".equals(trafficInfo.carTax
					.getHfCode())) {
				trafficInfo.spinnerHelper.setSpinnerFromArraysReversed(trafficInfo.taxFlagSpinner,
						R.array.kfTaxFlagCodes, R.array.kfTaxFlags, "1");
			}
		} else {
			// Same mapping as the "1301" branch, only against nomalTaxFlagCodes and nomalTaxFlags.
			if ("0".equals(trafficInfo.carTax.getHfCode())) {
				trafficInfo.spinnerHelper.setSpinnerFromArraysReversed(trafficInfo.taxFlagSpinner,
						R.array.nomalTaxFlagCodes, R.array.nomalTaxFlags, "0");
			} else if ("1".equals(trafficInfo.carTax
					.getHfCode())) {
				trafficInfo.spinnerHelper.setSpinnerFromArraysReversed(trafficInfo.taxFlagSpinner,
						R.array.nomalTaxFlagCodes, R.array.nomalTaxFlags, "3");
			} else if ("2".equals(trafficInfo.carTax
					.getHfCode())) {
				trafficInfo.spinnerHelper.setSpinnerFromArraysReversed(trafficInfo.taxFlagSpinner,
						R.array.nomalTaxFlagCodes, R.array.nomalTaxFlags, "1");
			}
		}
	}
}
