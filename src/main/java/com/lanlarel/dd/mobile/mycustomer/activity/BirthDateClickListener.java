/*
 * Opens CustomerAddActivity's past-date dialog on its birth date view, titled 出生日期, whenever the
 * attached view is clicked.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.view.View;

final class BirthDateClickListener implements View.OnClickListener {
	final CustomerAddActivity activity;

	BirthDateClickListener(CustomerAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		CustomerAddActivity.showPastDateDialog(activity, activity.birthDateView, "出生日期");
	}

}
