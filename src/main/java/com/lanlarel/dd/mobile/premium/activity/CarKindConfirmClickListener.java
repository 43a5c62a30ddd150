/*
 * Returns the selected car kind name to the caller with RESULT_OK and closes the selection screen.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CarKindConfirmClickListener implements View.OnClickListener {
	final CarKindSelectActivity owner;

	CarKindConfirmClickListener(CarKindSelectActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent data = new Intent();
		// selectedCarKind is passed as is, so a null value reaches the caller as a null extra.
		data.putExtra("carKindName", owner.selectedCarKind);
		owner.setResult(Activity.RESULT_OK, data);
		owner.finish();
	}
}
