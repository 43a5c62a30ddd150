/*
 * Click handler that delegates to the NingBo screen's showDatePicker, passing the screen itself,
 * the taxEndInput field and the title "所属止期".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

/**
 * 所属结束日期选择监听器
 */
final class TrafficInfoNingBoEndDateClickListener implements View.OnClickListener {
	final PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo;

	TrafficInfoNingBoEndDateClickListener(PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo) {
		this.trafficInfoNingBo = trafficInfoNingBo;
	}

	@Override
	public void onClick(View view) {
		trafficInfoNingBo.showDatePicker(trafficInfoNingBo, trafficInfoNingBo.taxEndInput, "所属止期");
	}
}
