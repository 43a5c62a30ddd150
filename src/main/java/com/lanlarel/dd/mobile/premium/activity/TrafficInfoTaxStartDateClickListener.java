/*
 * Click handler that delegates to the traffic info screen's showDatePicker, passing the screen
 * itself, startTaxDateEdit and the title "计税起始日期".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 计税起始日期选择监听器
 */
final class TrafficInfoTaxStartDateClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo trafficInfo;

	TrafficInfoTaxStartDateClickListener(PrecisionCal_TrafficInfo trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	@Override
	public void onClick(View view) {
		trafficInfo.showDatePicker(trafficInfo,
				trafficInfo.startTaxDateEdit, "计税起始日期");
	}
}
