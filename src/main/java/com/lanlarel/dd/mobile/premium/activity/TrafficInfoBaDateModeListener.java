/*
 * Switches between two deduction inputs on the Ba screen, so that only one of them can be edited
 * at a time: position 0 enables proportionEdit, position 1 enables deDuctionEdit.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 扣除税款 下拉单的监听器
 */
final class TrafficInfoBaDateModeListener implements AdapterView.OnItemSelectedListener {
	final PrecisionCal_TrafficInfo_Ba trafficInfoBa;

	TrafficInfoBaDateModeListener(PrecisionCal_TrafficInfo_Ba trafficInfoBa) {
		this.trafficInfoBa = trafficInfoBa;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions other than 0 and 1 change nothing, so both inputs keep their previous state.
		if (arg2 == 0){
			trafficInfoBa.hideTextA.setVisibility(View.VISIBLE);
			trafficInfoBa.hideTextB.setVisibility(View.INVISIBLE);
            //清空并禁用另一个输入框
			trafficInfoBa.deDuctionEdit.setText("");
			trafficInfoBa.deDuctionEdit.setEnabled(false);
			trafficInfoBa.proportionEdit.setEnabled(true);
		}else if (1 == arg2) {
			trafficInfoBa.hideTextB.setVisibility(View.VISIBLE);
			trafficInfoBa.hideTextA.setVisibility(View.INVISIBLE);
			// Mirrors the position 0 branch, so the value left filled is always the one in the
			// enabled box.
			trafficInfoBa.proportionEdit.setText("");
			trafficInfoBa.deDuctionEdit.setEnabled(true);
			trafficInfoBa.proportionEdit.setEnabled(false);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
