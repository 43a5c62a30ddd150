/*
 * Applies a one-time 10% reduction to the purchase price field after checking that a price is
 * present.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class DiscountClickListener implements View.OnClickListener {
	final  PrecisionCal_CarInfo owner;

	DiscountClickListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// 判断车型是否存在
		if (owner.purchasePriceEdit.getText() == null
				|| owner.purchasePriceEdit.getText().toString().trim().equals("")) {
			owner.toast("请先查询车型！");
		} else {
			if (owner.resultReady) {
				// The text must parse as a number; for example, 100000 becomes 90000.0, which is
				// written back with String.valueOf.
				double currentPrice = Double.valueOf(
						owner.purchasePriceEdit.getText().toString()).doubleValue()
						* 0.9;
				owner.purchasePriceEdit.setText(String.valueOf(
						currentPrice));
			}
			// This is cleared even when no discount ran, so later clicks leave the price unchanged
			// until resultReady is set again.
			owner.resultReady = false;
		}
	}
}
