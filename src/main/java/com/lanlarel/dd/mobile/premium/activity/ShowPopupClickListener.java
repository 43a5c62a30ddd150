package com.lanlarel.dd.mobile.premium.activity;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Opens the popup at the bottom, offset -20 on y, only if not already showing.
 */
final class ShowPopupClickListener  implements View.OnClickListener {

	final PrecisionCal_Customer customer;

	ShowPopupClickListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onClick(View v) {
		if (!customer.popupWindow.isShowing()) {
			LayoutInflater inflater = LayoutInflater
					.from(customer);
			// 引入窗口配置文件
			View view = inflater.inflate(
					R.layout.precision_cal_customer_popupwindow, null);

			// The freshly inflated view is used only as the anchor whose window token places the
			// popup.
			customer.popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0 - 20);

		}
	}
}
