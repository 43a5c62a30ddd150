/*
 * Click handler that delegates to the traffic info screen's showDatePicker, passing the screen
 * itself, lastTaxDateEdit and the title "缴税年度".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 缴税年度输入框监听器
 */
final class TrafficInfoTaxYearClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo trafficInfo;

	TrafficInfoTaxYearClickListener(PrecisionCal_TrafficInfo trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	@Override
	public void onClick(View view) {
		trafficInfo.showDatePicker(trafficInfo, trafficInfo.lastTaxDateEdit, "缴税年度");
	}
}
