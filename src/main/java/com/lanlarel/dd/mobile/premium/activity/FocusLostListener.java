/*
 * Focus listener that, when its view loses focus, logs under tag "111" and calls
 * KeyboardUtil.hideKeyboard for the activity; gaining focus does nothing.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.util.Log;
import android.view.View;

import com.lanlarel.dd.mobile.common.KeyboardUtil;

final class FocusLostListener implements View.OnFocusChangeListener {
	final PrecisionCal_CarInfo activity;

	FocusLostListener(PrecisionCal_CarInfo mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onFocusChange(View arg0, boolean hasFocus) {
		if (!hasFocus) {
			Log.i("111", "失去光标了");
			KeyboardUtil.hideKeyboard(activity);
		}
	}
}
