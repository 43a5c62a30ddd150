/*
 * Click handler that delegates to the Ba screen's showDatePicker, passing the screen itself,
 * lastTaxDateEdit and the title "上次缴税年度".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 上次缴税年度输入框监听器
 */
final class TrafficInfoBaLastTaxYearClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo_Ba trafficInfoBa;

	TrafficInfoBaLastTaxYearClickListener(PrecisionCal_TrafficInfo_Ba trafficInfoBa) {
		this.trafficInfoBa = trafficInfoBa;
	}

	@Override
	public void onClick(View view) {
		trafficInfoBa.showDatePicker(trafficInfoBa, trafficInfoBa.lastTaxDateEdit, "上次缴税年度");
	}
}
