/*
 * Click listener that starts MillionMedicalActivity from MentalHeathInsuranceActivity with a plain
 * explicit intent carrying no extras.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.content.Intent;
import android.view.View;

final class OpenMillionMedicalListener implements View.OnClickListener {
	OpenMillionMedicalListener(MentalHeathInsuranceActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(activity,
				MillionMedicalActivity.class));
	}

	final MentalHeathInsuranceActivity activity;
}
