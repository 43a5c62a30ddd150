/*
 * Broadcast receiver that copies the car-applicant relation choice into the insure-relation
 * spinner when application flag H is set and the make company code starts with "5101". The mapping
 * is "1" to "1", "9" to "2" and "2" to "3"; any other value leaves the insure spinner untouched.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Context;
import android.content.Intent;

import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.premium.receiver.RelationShipReceiver;

final class RelationShipStateReceiver extends RelationShipReceiver {
	final PrecisionCal_CarInfo owner;

	RelationShipStateReceiver(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// substring(0, 4) requires makeCompanyCode to be non-null and at least four characters
		// long.
		if(EstarDdApplication.flagH &&
				"5101".equals(owner.makeCompanyCode.substring(0, 4))
				) {
			if("1".equals(owner.spinnerHelper.getSelectedValue(owner.carAppliRelationSpinner))) {
				owner.spinnerHelper.setSpinnerFromArraysReversed(
					owner.insureRelationSpinner,
					R.array.isAboutRural_vlaues,
					R.array.isAboutRural_keys, "1");
			} else if("9".equals(owner.spinnerHelper.getSelectedValue(owner.carAppliRelationSpinner))) {
				owner.spinnerHelper.setSpinnerFromArraysReversed(
					owner.insureRelationSpinner,
					R.array.isAboutRural_vlaues,
					R.array.isAboutRural_keys, "2");
			} else if("2".equals(owner.spinnerHelper.getSelectedValue(owner.carAppliRelationSpinner))) {
				owner.spinnerHelper.setSpinnerFromArraysReversed(
					owner.insureRelationSpinner,
					R.array.isAboutRural_vlaues,
					R.array.isAboutRural_keys, "3");
			}
		}
	}
}
