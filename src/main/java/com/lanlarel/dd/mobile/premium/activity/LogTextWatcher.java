/*
 * Text watcher for a PrecisionCal_TrafficInfo screen that, on each change, writes the tax
 * department code field's current text followed by "--" to the info log under the tag "111".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

final class LogTextWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int p1, int p2,
			int p3) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int p1, int p2, int p3) {
		Log.i("111", activity.taxDepartmentCodeEdit.getText().toString()+"--");
	}

	LogTextWatcher(PrecisionCal_TrafficInfo trafficInfo) {
		super();
		this.activity = trafficInfo;
	}

	final PrecisionCal_TrafficInfo activity;
	
}
