/*
 * Click handler that delegates to the NingBo screen's showDatePicker, passing the screen itself,
 * the taxStartInput field and the title "所属始期".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 所属开始日期选择监听器
 */
final class TrafficInfoNingBoStartDateClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo;

	TrafficInfoNingBoStartDateClickListener(PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo) {
		this.trafficInfoNingBo = trafficInfoNingBo;
	}

	@Override
	public void onClick(View view) {
		trafficInfoNingBo.showDatePicker(trafficInfoNingBo, trafficInfoNingBo.taxStartInput, "所属始期");
	}
}
