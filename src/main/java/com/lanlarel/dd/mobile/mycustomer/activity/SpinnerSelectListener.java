/*
 * Reacts to selections on a CustomerAddActivity spinner. switchCustomerLayout runs only when the
 * activity's dateSet flag is already true, and markDateSet is called after every selection, so a
 * selection made before the flag is set changes nothing.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.view.View;
import android.widget.AdapterView;

final class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final CustomerAddActivity activity;

	SpinnerSelectListener(CustomerAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.dateSet == true) {
			CustomerAddActivity.switchCustomerLayout(activity, view);
		}
		CustomerAddActivity.markDateSet(activity);

	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
