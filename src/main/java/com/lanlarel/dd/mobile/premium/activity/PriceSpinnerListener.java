/*
 * Spinner selection listener that recomputes the seat total as the selected option's value times
 * the number in the seat count field, writing the result into seatTotalView.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.common.SelectOption;

final class PriceSpinnerListener implements AdapterView.OnItemSelectedListener {

	PriceSpinnerListener(PrecisionCal_KindInfo k) {
		kindInfo = k;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		SelectOption selectOption = (SelectOption) adapterView
				.getItemAtPosition(position);
		String unitPrice = selectOption.getValue();

		// A null or empty price or count defaults to "0", so the total becomes 0.0; for example
		// price 200 and count 3 display "600.0". A non-numeric value throws NumberFormatException.
		if (null == unitPrice || "".equals(unitPrice)) {
			unitPrice = "0";
		}

		String carCount = kindInfo.seatCountEdit.getText().toString();
		if (null == carCount || "".equals(carCount)) {
			carCount = "0";
		}

		double total = Double.parseDouble(unitPrice)
				* Double.parseDouble(carCount);
		kindInfo.seatTotalView.setText(String.valueOf(total));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	final PrecisionCal_KindInfo kindInfo;
}
