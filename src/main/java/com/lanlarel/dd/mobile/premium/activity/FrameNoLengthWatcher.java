/*
 * Caps the frame number field at 17 characters and warns the user when longer text is entered.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class FrameNoLengthWatcher implements TextWatcher {
	final PrecisionCal_CarInfo owner;

	FrameNoLengthWatcher(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 17) {
			owner.toast("车架号必须为17位！");
			// The delete re-triggers this watcher, but the text is then exactly 17 long, so it
			// stops; for example, 18 characters lose the last one.
			s.delete(17, s.length());
		}
	}
}
