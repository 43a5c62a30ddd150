/*
 * Switches the NingBo screen's four sections and two hint labels by the tax type position.
 * Positions 0, 4 and 5 show sections one and two only, and clear the hints. Positions 1 and 3 also
 * show section three, refresh the deduction type spinner and clear the tax period inputs. Position
 * 2 shows sections one, two and four and marks both hints with "*".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 缴税类型的监听器
 */
final class TrafficInfoNingBoTaxTypeListener implements AdapterView.OnItemSelectedListener {
	final PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo;

	TrafficInfoNingBoTaxTypeListener(PrecisionCal_TrafficInfo_NingBo trafficInfoNingBo) {
		this.trafficInfoNingBo = trafficInfoNingBo;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions 6 and above match no branch and leave every section as the previous selection
		// set it.
		if (arg2 == 0 || arg2 == 4 || arg2 == 5) {
			trafficInfoNingBo.sectionOne.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionTwo.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionThree.setVisibility(View.GONE);
			trafficInfoNingBo.sectionFour.setVisibility(View.GONE);
			trafficInfoNingBo.firstHint.setText("");
			trafficInfoNingBo.secondHint.setText("");
		} else if (arg2 == 1) {
			// Positions 1 and 3 differ only in the Boolean passed to refreshDeductionTypeSpinner:
			// false for 1, true for 3.
			PrecisionCal_TrafficInfo_NingBo.refreshDeductionTypeSpinner(trafficInfoNingBo, false);
			trafficInfoNingBo.sectionOne.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionTwo.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionThree.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionFour.setVisibility(View.GONE);
			trafficInfoNingBo.firstHint.setText("");
			trafficInfoNingBo.secondHint.setText("");
			// Clearing the start and end inputs drops dates typed under a previously selected
			// type.
			trafficInfoNingBo.taxStartInput.setText("");
			trafficInfoNingBo.taxEndInput.setText("");
		} else if (arg2 == 3) {
			PrecisionCal_TrafficInfo_NingBo.refreshDeductionTypeSpinner(trafficInfoNingBo, true);
			trafficInfoNingBo.sectionOne.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionTwo.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionThree.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionFour.setVisibility(View.GONE);
			trafficInfoNingBo.firstHint.setText("");
			trafficInfoNingBo.secondHint.setText("");
			trafficInfoNingBo.taxStartInput.setText("");
			trafficInfoNingBo.taxEndInput.setText("");
		} else if (arg2 == 2) {
			// Position 2 is the only branch that shows sectionFour and writes "*" into both hints.
			// Every other handled branch resets them to empty.
			trafficInfoNingBo.sectionOne.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionTwo.setVisibility(View.VISIBLE);
			trafficInfoNingBo.sectionThree.setVisibility(View.GONE);
			trafficInfoNingBo.sectionFour.setVisibility(View.VISIBLE);
			trafficInfoNingBo.firstHint.setText("*");
			trafficInfoNingBo.secondHint.setText("*");
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
