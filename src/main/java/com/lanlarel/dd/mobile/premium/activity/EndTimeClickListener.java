/*
 * Click handler that opens the screen's date picker for the static end-date view, passing a fixed
 * title as the picker label.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class EndTimeClickListener implements View.OnClickListener {
	EndTimeClickListener(PrecisionCal_KindInfo k) {
		kindInfo = k;
	}

	@Override
	public void onClick(View v) {
		kindInfo.showDatePicker(kindInfo,
				PrecisionCal_KindInfo.endDateView, "终保时间");
	}

	final PrecisionCal_KindInfo kindInfo;
}
