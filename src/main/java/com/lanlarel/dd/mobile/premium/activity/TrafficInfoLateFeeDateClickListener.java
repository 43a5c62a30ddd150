/*
 * Click handler that delegates to the traffic info screen's showDatePicker, passing the screen
 * itself, lastBzEndDateEdit and the title "滞纳金计算日期".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 滞纳金计算日期选择监听器
 */
final class TrafficInfoLateFeeDateClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo trafficInfo;

	TrafficInfoLateFeeDateClickListener(PrecisionCal_TrafficInfo trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	@Override
	public void onClick(View view) {
		trafficInfo.showDatePicker(trafficInfo,
				trafficInfo.lastBzEndDateEdit, "滞纳金计算日期");
	}
}
