/*
 * Click handler that delegates to the Ba screen's showDatePicker, passing the screen itself,
 * startTaxDateEdit and the title "计税起始日期".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 计税起始日期选择监听器
 */
final class TrafficInfoBaTaxStartDateClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo_Ba trafficInfoBa;

	TrafficInfoBaTaxStartDateClickListener(PrecisionCal_TrafficInfo_Ba trafficInfoBa) {
		this.trafficInfoBa = trafficInfoBa;
	}

	@Override
	public void onClick(View view) {
		trafficInfoBa.showDatePicker(trafficInfoBa, trafficInfoBa.startTaxDateEdit, "计税起始日期");
	}
}
