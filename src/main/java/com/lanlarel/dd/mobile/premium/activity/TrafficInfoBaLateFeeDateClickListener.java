/*
 * Click handler that delegates to the Ba screen's showDatePicker, passing the screen itself,
 * lastBZendDateEdit and the title "滞纳金计算日期".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 滞纳金计算日期选择监听器
 */
final class TrafficInfoBaLateFeeDateClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo_Ba trafficInfoBa;

	TrafficInfoBaLateFeeDateClickListener(PrecisionCal_TrafficInfo_Ba trafficInfoBa) {
		this.trafficInfoBa = trafficInfoBa;
	}

	@Override
	public void onClick(View view) {
		trafficInfoBa.showDatePicker(trafficInfoBa, trafficInfoBa.lastBZendDateEdit, "滞纳金计算日期");
	}
}
