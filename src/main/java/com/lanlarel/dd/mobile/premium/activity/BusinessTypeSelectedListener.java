/*
 * Reacts to a spinner selection by resetting the identity-number field's watchers and the sex
 * spinner, then showing or hiding the identity-number, hint and unit-type layouts from the
 * identify-type code and the make company code.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

final class BusinessTypeSelectedListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final PrecisionCal_CarInfo owner;

	BusinessTypeSelectedListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		// Watchers are cleared and the sex spinner is re-enabled first, so a lock set by an
		// earlier ID entry doesn't carry over; the identity watcher is re-added below in one case
		// only.
		owner.identifyNumberEdit.clearTextWatchers();
		owner.sexSpinner.setEnabled(true);
		String identifyCode = owner.spinnerHelper.getSelectedValue(
				owner.identifyTypeSpinner);
		if ("01".equals(identifyCode) || "07".equals(identifyCode)
				|| "21".equals(identifyCode)) {
			owner.identifyNumberLayout
					.setVisibility(View.GONE);// 证件号码
			owner.driverInfoLayout.setVisibility(View.GONE);// 证件提示
			if ("3101".equals(owner.makeCompanyCode)
					|| "3109".equals(owner.makeCompanyCode)) {
			}
			// Only for company code "5301" with the first item selected are the hint shown and the
			// identity watcher attached.
			if("5301".equals(owner.makeCompanyCode)
					&& position == 0) {
				owner.driverInfoLayout.setVisibility(View.VISIBLE);// 证件提示
				owner.identifyNumberEdit.addTextChangedListener(owner.identifyWatcher);
			}
		} else {
			owner.identifyNumberLayout
					.setVisibility(View.VISIBLE);// 证件号码
			owner.driverInfoLayout.setVisibility(View.VISIBLE);// 证件提示
			if ("3101".equals(owner.makeCompanyCode)
					|| "3109".equals(owner.makeCompanyCode)) {
			}
		}
		// Independent of the branch above: the unit-type layout shows only for codes "07" and
		// "21".
		if ("07".equals(identifyCode) || "21".equals(identifyCode)) {
			owner.unitTypeLayout.setVisibility(View.VISIBLE);
		} else {
			owner.unitTypeLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		// empty
	}
}
