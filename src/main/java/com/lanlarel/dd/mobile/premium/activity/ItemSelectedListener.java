/*
 * Spinner listener that reapplies the activity's company-dependent view visibility on every
 * selection; a cleared selection triggers nothing.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final PrecisionCal_CarInfo activity;

	ItemSelectedListener(PrecisionCal_CarInfo mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		activity.applyCompanyVisibility();
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {

	}
}
