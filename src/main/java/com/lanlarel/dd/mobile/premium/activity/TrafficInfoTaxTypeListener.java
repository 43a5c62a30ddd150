/*
 * Updates the traffic info screen when the tax flag spinner changes. The branch depends first on
 * carTax's hfCode, then on the position. It controls deductionLayout, taxInfoLayout, the taxpayer
 * and refuse reason sections, taxFlagHint and payTaxFlagText. Every selection ends with
 * resetDeductionByTaxFlag, whatever branch ran. carTax must already be set, as
 * TrafficInfoQuoteReceiver does.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.premium.R;

/**
 * 缴税标志的监听器，按所选项切换车船税相关控件的显示
 */
final class TrafficInfoTaxTypeListener implements AdapterView.OnItemSelectedListener {
	final PrecisionCal_TrafficInfo trafficInfo;

	TrafficInfoTaxTypeListener(PrecisionCal_TrafficInfo trafficInfo) {
		this.trafficInfo = trafficInfo;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// For hfCode "1", position 0 shows the deduction section and position 1 shows tax info.
		// For hfCode "2", only position 0 acts. Unhandled positions leave the layouts alone but
		// still trigger the recalculation.
		if ("1".equals(trafficInfo.carTax.getHfCode())
				|| "2".equals(trafficInfo.carTax.getHfCode())) {
			if ("1".equals(trafficInfo.carTax.getHfCode())) {
				if (arg2 == 0) {
					trafficInfo.deductionLayout.setVisibility(View.VISIBLE);
					trafficInfo.taxInfoLayout.setVisibility(View.GONE);
				} else if (arg2 == 1) {
					trafficInfo.taxInfoLayout.setVisibility(View.VISIBLE);
					trafficInfo.deductionLayout.setVisibility(View.GONE);
				}
			} else if ("2".equals(trafficInfo.carTax.getHfCode())) {
				if (arg2 == 0) {
					trafficInfo.deductionLayout.setVisibility(View.VISIBLE);
					trafficInfo.taxInfoLayout.setVisibility(View.GONE);
				}
			}
		} else {
			// For any other hfCode, positions 1 and 3 show the deduction section with "否".
			// Position 3 also hides the taxpayer and refuse reason sections, which position 1
			// shows again.
			if (arg2 == 1 || arg2 == 3) {
				trafficInfo.deductionLayout.setVisibility(View.VISIBLE);
				trafficInfo.taxInfoLayout.setVisibility(View.GONE);
				trafficInfo.payTaxFlagText.setText("否");
				if (arg2 == 3) {
					trafficInfo.taxPayerLayout.setVisibility(View.GONE);
					trafficInfo.refuseReasonLayout.setVisibility(View.GONE);
				} else {
					trafficInfo.taxPayerLayout.setVisibility(View.VISIBLE);
					trafficInfo.refuseReasonLayout.setVisibility(View.VISIBLE);
				}
				// taxFlagHint is made visible only in the position 4 branch; every other branch
				// here hides it.
				trafficInfo.taxFlagHint.setVisibility(View.INVISIBLE);
			} else if (arg2 == 2) {
				trafficInfo.taxInfoLayout.setVisibility(View.VISIBLE);
				trafficInfo.deductionLayout.setVisibility(View.GONE);
				trafficInfo.payTaxFlagText.setText("是");
				trafficInfo.taxFlagHint.setVisibility(View.INVISIBLE);
			} else if (arg2 == 4) {
				// For companyCode "2301", position 4 is refused: a toast is shown and the spinner
				// is reset to code "0" using the nomal arrays. If that changes the selection, this
				// listener can be called again.
				if ("2301".equals(trafficInfo.companyCode)) {
					Toast.makeText(trafficInfo, "缴税标志，不能选择[拒缴]",
							Toast.LENGTH_LONG).show();
					trafficInfo.spinnerHelper.setSpinnerFromArraysReversed(trafficInfo.taxFlagSpinner,
							R.array.nomalTaxFlagCodes, R.array.nomalTaxFlags,"0");
				}
				// The rest of the position 4 branch still runs after a reset, so the screen shows
				// the position 4 state until the next callback overwrites it.
				trafficInfo.taxFlagHint.setVisibility(View.VISIBLE);
				trafficInfo.deductionLayout.setVisibility(View.GONE);
				trafficInfo.taxInfoLayout.setVisibility(View.GONE);
				trafficInfo.payTaxFlagText.setText("否");
			} else {
				// Positions 0 and 5 or more hide both sections and the hint, and record "否".
				trafficInfo.taxFlagHint.setVisibility(View.INVISIBLE);
				trafficInfo.deductionLayout.setVisibility(View.GONE);
				trafficInfo.taxInfoLayout.setVisibility(View.GONE);
				trafficInfo.payTaxFlagText.setText("否");
			}
		}
		//重新计算价格
		PrecisionCal_TrafficInfo.resetDeductionByTaxFlag(trafficInfo);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
