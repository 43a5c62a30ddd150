/*
 * Reacts to the Ba tax type spinner by showing either deDuctionLayout or extraInfoLayout and
 * setting up the deduction type controls. The branch is chosen first by carTax's hfCode and then
 * by the selected position. carTax must be non-null before the first selection;
 * TrafficInfoBaQuoteReceiver assigns it.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 缴税类型的监听器
 */
final class TrafficInfoBaTaxTypeListener implements AdapterView.OnItemSelectedListener {
	final PrecisionCal_TrafficInfo_Ba trafficInfoBa;

	TrafficInfoBaTaxTypeListener(PrecisionCal_TrafficInfo_Ba trafficInfoBa) {
		this.trafficInfoBa = trafficInfoBa;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// With hfCode "1" or "2", position 0 always shows the deduction section. Only hfCode "1"
		// also handles position 1; any other position leaves the layouts untouched.
		if ("1".equals(trafficInfoBa.carTax.getHfCode())
				|| "2".equals(trafficInfoBa.carTax.getHfCode())) {
			if ("1".equals(trafficInfoBa.carTax.getHfCode())) {
				if (arg2 == 0) {
					trafficInfoBa.deDuctionLayout.setVisibility(View.VISIBLE);
					trafficInfoBa.extraInfoLayout.setVisibility(View.GONE);
					// Here the deduction type is initialised, while under hfCode "2" the same
					// position disables it.
					trafficInfoBa.initDeDuctionType();
				} else if (arg2 == 1) {
					trafficInfoBa.extraInfoLayout.setVisibility(View.VISIBLE);
					trafficInfoBa.deDuctionLayout.setVisibility(View.GONE);
				}
			} else if ("2".equals(trafficInfoBa.carTax.getHfCode())) {
				if (arg2 == 0) {
					trafficInfoBa.deDuctionLayout.setVisibility(View.VISIBLE);
					trafficInfoBa.extraInfoLayout.setVisibility(View.GONE);
					trafficInfoBa.disableDeDuctionType();
				}
			}
		} else {
			// For any other hfCode, positions 1 and 3 show the deduction section with "否",
			// position 2 shows extraInfoLayout with "是", and every other position hides both with
			// "否".
			if (arg2 == 1 || arg2 == 3) {
				trafficInfoBa.deDuctionLayout.setVisibility(View.VISIBLE);
				trafficInfoBa.extraInfoLayout.setVisibility(View.GONE);
				trafficInfoBa.payTaxFlagText.setText("否");
				// Position 3 hides the taxpayer and refuse reason sections and disables the
				// deduction type. Position 1 shows them again and initialises it, undoing an
				// earlier position 3.
				if (arg2 == 3) {
					trafficInfoBa.taxPayerLayout.setVisibility(View.GONE);
					trafficInfoBa.refuseReasonLayout.setVisibility(View.GONE);
					trafficInfoBa.disableDeDuctionType();
				} else {
					trafficInfoBa.taxPayerLayout.setVisibility(View.VISIBLE);
					trafficInfoBa.refuseReasonLayout.setVisibility(View.VISIBLE);
					trafficInfoBa.initDeDuctionType();
				}
			} else if (arg2 == 2) {
				trafficInfoBa.extraInfoLayout.setVisibility(View.VISIBLE);
				trafficInfoBa.deDuctionLayout.setVisibility(View.GONE);
				trafficInfoBa.payTaxFlagText.setText("是");
			} else {
				trafficInfoBa.deDuctionLayout.setVisibility(View.GONE);
				trafficInfoBa.extraInfoLayout.setVisibility(View.GONE);
				trafficInfoBa.payTaxFlagText.setText("否");
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
