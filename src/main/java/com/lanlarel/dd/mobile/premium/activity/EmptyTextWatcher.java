/*
 * Text watcher bound to a PrecisionCal_CarInfo screen whose three callbacks are all empty, so
 * attaching it reacts to no edit; the stored activity reference is never read here.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class EmptyTextWatcher implements TextWatcher {
	final PrecisionCal_CarInfo activity;

	EmptyTextWatcher(PrecisionCal_CarInfo mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {

	}
}
