/*
 * Click handler that delegates to the traffic info screen's showDatePicker, passing the screen
 * itself, lastTaxDateEdit and the title "上次缴税年度".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 上次缴税年度输入框监听器
 */
final class TrafficInfoLastTaxYearClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo trafficInfo;

	TrafficInfoLastTaxYearClickListener(PrecisionCal_TrafficInfo trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	@Override
	public void onClick(View view) {
		trafficInfo.showDatePicker(trafficInfo,
				trafficInfo.lastTaxDateEdit, "上次缴税年度");
	}
}
