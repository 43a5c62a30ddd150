/*
 * Marks the ShangHai screen's three info labels with "*" or blanks according to the position
 * spinner, and logs each selected position under logTag.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

/**
 * 位置下拉单的监听器，按所选项标记必填项
 */
final class TrafficInfoShangHaiPositionListener implements AdapterView.OnItemSelectedListener {
	final PrecisionCal_TrafficInfo_ShangHai trafficInfoShangHai;
	
	TrafficInfoShangHaiPositionListener(PrecisionCal_TrafficInfo_ShangHai trafficInfoShangHai) {
		this.trafficInfoShangHai = trafficInfoShangHai;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Log.d(trafficInfoShangHai.logTag, "位置：" + arg2);
		// Position 1 stars the first and third labels, position 2 stars the second and third, and
		// any other position blanks all three.
		if (arg2 == 1){
			trafficInfoShangHai.firstInfoView.setText("*");
			trafficInfoShangHai.thirdInfoView.setText("*");
			trafficInfoShangHai.secondInfoView.setText("  ");
		}else if (arg2 == 2){
			trafficInfoShangHai.secondInfoView.setText("*");
			trafficInfoShangHai.thirdInfoView.setText("*");
			trafficInfoShangHai.firstInfoView.setText("  ");
		}else{
			// Every branch writes all three labels, so no star from an earlier selection survives
			// a change.
			trafficInfoShangHai.firstInfoView.setText("  ");
			trafficInfoShangHai.secondInfoView.setText("  ");
			trafficInfoShangHai.thirdInfoView.setText("  ");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
