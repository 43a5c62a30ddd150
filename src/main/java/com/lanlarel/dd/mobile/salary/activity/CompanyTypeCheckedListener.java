/*
 * Reloads the fee list when the year or month radio button is checked, setting searchType to "1"
 * or "2" and starting a new UserFeesLoadTask.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.widget.RadioGroup;

import com.lanlarel.dd.mobile.R;

final class CompanyTypeCheckedListener implements
		android.widget.RadioGroup.OnCheckedChangeListener {
	final CompanyCenterListActivity activity;

	CompanyTypeCheckedListener(CompanyCenterListActivity companycenterlistActivity) {
		activity = companycenterlistActivity;
	}

	public final void onCheckedChanged(RadioGroup radiogroup, int i) {
		// Any other checked id does nothing.
		if (i == R.id.radioButton_year) {
			activity.searchType = "1";
			(new UserFeesLoadTask(activity)).execute(new Object[0]);
		} else if (i == R.id.radioButton_mouth) {
			activity.searchType = "2";
			(new UserFeesLoadTask(activity)).execute(new Object[0]);
		}
	}
}
