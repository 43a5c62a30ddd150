/*
 * Validates the seat count field against the car's seat count and keeps the seat total current.
 * The limit is the car's seat count minus one, or 0 when the car has no seat count; a larger entry
 * shows a toast and resets the field to the limit, and otherwise the total becomes the selected
 * unit price times the count.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class SeatCountWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int p1, int p2,
			int p3) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int p1, int p2, int p3) {
		int p_int = 0;
		if (!TextUtils.isEmpty(kindInfo.car.getSeatCount())) {
			// The seat count is parsed as a double and truncated, so "5.0" gives a limit of 4.
			p_int = (int) Double.parseDouble(kindInfo.car.getSeatCount()) - 1;
		}
		String unitPrice = SpinnerHelper
				.getSelectedValue(kindInfo.seatUnitSpinner);
		if (null == unitPrice || "".equals(unitPrice)) {
			unitPrice = "0";
		}

		String carCount = kindInfo.seatCountEdit.getText().toString();
		if (null == carCount || "".equals(carCount)) {
			carCount = "0";
		}

		// Integer.parseInt rejects non-integer text with NumberFormatException; for example, with
		// a limit of 4 an entry of 6 shows the toast and writes "4" back.
		if (Integer.parseInt(carCount) > p_int) {

			Toast.makeText(kindInfo, "车辆载客数超过实际数量 " + p_int,
					Toast.LENGTH_LONG).show();
			kindInfo.seatCountEdit.setText(String.valueOf(p_int));
		} else {
			double total = Double.parseDouble(unitPrice)
					* Double.parseDouble(carCount);
			kindInfo.seatTotalView.setText(String.valueOf(total));
		}
	}

	SeatCountWatcher(PrecisionCal_KindInfo activity) {
		super();
		this.kindInfo = activity;
	}

	final PrecisionCal_KindInfo kindInfo;
}
