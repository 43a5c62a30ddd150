/*
 * Text watcher tied to a PrecisionCal_KindInfo screen; on every text change it reads the current
 * fire amount field text and the car's actual value from that screen.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class ActualValueWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int p1, int p2,
			int p3) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int p1, int p2, int p3) {
		String firemount = kindInfo.fireAmountEdit.getText().toString();
		String actualValue = kindInfo.car.getActualValue();
	}

	ActualValueWatcher(PrecisionCal_KindInfo activity) {
		super();
		this.kindInfo = activity;
	}

	/**
	 * Screen whose fire amount field and car are read; set once in the constructor.
	 */
	final PrecisionCal_KindInfo kindInfo;
}
