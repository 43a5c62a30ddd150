/*
 * Text watcher for the Ba revenue input. On every change it logs revenueEdit's current text,
 * followed by "--", under tag "111". The before and after callbacks do nothing.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * 应补|应退税款录入框监听器
 */
final class TrafficInfoBaTextWatcher implements TextWatcher {
	final PrecisionCal_TrafficInfo_Ba trafficInfoBa;

	TrafficInfoBaTextWatcher(PrecisionCal_TrafficInfo_Ba trafficInfoBa) {
		this.trafficInfoBa = trafficInfoBa;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Reads revenueEdit directly instead of using the CharSequence s passed in.
		Log.i("111",trafficInfoBa.revenueEdit.getText().toString()+"--");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
	
	}
	
}
