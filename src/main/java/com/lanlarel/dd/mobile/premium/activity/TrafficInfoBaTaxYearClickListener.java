/*
 * Click handler that delegates to the Ba screen's showDatePicker, passing the screen itself,
 * lastTaxDateEdit and the title "缴税年度".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 缴税年度输入框监听器
 */
final class TrafficInfoBaTaxYearClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo_Ba trafficInfoBa;

	TrafficInfoBaTaxYearClickListener(PrecisionCal_TrafficInfo_Ba trafficInfoBa) {
		this.trafficInfoBa = trafficInfoBa;
	}

	@Override
	public void onClick(View view) {
		// Targets the same lastTaxDateEdit field as TrafficInfoBaLastTaxYearClickListener; only
		// the picker title differs.
		trafficInfoBa.showDatePicker(trafficInfoBa, trafficInfoBa.lastTaxDateEdit, "缴税年度");
	}
}
