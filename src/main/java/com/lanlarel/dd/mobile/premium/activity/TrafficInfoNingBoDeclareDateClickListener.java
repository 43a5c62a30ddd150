/*
 * Click handler that delegates to the NingBo screen's showDatePicker, passing the screen itself,
 * the declareDateInput field and the title "申报日期".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 申报日期选择监听器
 */
final class TrafficInfoNingBoDeclareDateClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo;

	TrafficInfoNingBoDeclareDateClickListener(PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo) {
		this.trafficInfoNingBo = trafficInfoNingBo;
	}

	@Override
	public void onClick(View view) {
		trafficInfoNingBo.showDatePicker(trafficInfoNingBo, trafficInfoNingBo.declareDateInput, "申报日期");
	}
}
