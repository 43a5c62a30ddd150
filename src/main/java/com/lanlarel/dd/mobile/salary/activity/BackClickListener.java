/*
 * Click handler that closes the owning salary menu activity, returning to whatever screen started
 * it.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final SalaryMenuActivity activity;

	BackClickListener(SalaryMenuActivity salaryMenuActivity) {
		activity = salaryMenuActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
