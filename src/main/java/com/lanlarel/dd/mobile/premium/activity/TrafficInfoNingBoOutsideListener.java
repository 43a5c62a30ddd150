/*
 * Shows or hides the NingBo screen's deductionLayout and taxDocLayout. The result depends on the
 * selected position and on a Boolean flag fixed when the listener is built.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 本地还是外地车辆标志的监听器
 */
final class TrafficInfoNingBoOutsideListener implements AdapterView.OnItemSelectedListener {
	final PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo;
	/**
	 * Auto-unboxed in onItemSelected, so a null flag throws NullPointerException once position 0
	 * is chosen.
	 */
	private final Boolean flag;
	
	TrafficInfoNingBoOutsideListener(PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo, Boolean flag) {
		this.trafficInfoNingBo = trafficInfoNingBo;
		this.flag = flag;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Position 0 always shows taxDocLayout, and shows deductionLayout only when flag is true.
		// Any other position shows deductionLayout and hides taxDocLayout.
		if (arg2 == 0) {
			if (flag){
				trafficInfoNingBo.deductionLayout.setVisibility(View.VISIBLE);
				trafficInfoNingBo.taxDocLayout.setVisibility(View.VISIBLE);
			} else {
				trafficInfoNingBo.deductionLayout.setVisibility(View.GONE);
				trafficInfoNingBo.taxDocLayout.setVisibility(View.VISIBLE);
			}
		} else {
			trafficInfoNingBo.deductionLayout.setVisibility(View.VISIBLE);
			trafficInfoNingBo.taxDocLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
