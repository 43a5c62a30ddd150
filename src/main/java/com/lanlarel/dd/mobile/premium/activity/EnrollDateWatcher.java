/*
 * Recomputes values that depend on the first-registration date each time that text changes. These
 * are the vehicle age text, derived from the registration and coverage start dates; the car-change
 * flag, set when the date differs from carInfo for cost-list companies in quote status "1"; and
 * invoiceCheckResult, for some company codes when application flag E or G is set. It reads the
 * static enrollDateEdit and PrecisionCal_KindInfo.startDateView, so both must exist before this
 * watcher fires.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.net.DateUtil;

final class EnrollDateWatcher implements TextWatcher {
	final PrecisionCal_CarInfo owner;

	EnrollDateWatcher(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 如果初次登记日期已选择，则计算标准车龄
		if (!TextUtils.isEmpty(PrecisionCal_CarInfo.enrollDateEdit.getText()
				.toString().trim())
				&& !TextUtils.isEmpty(PrecisionCal_KindInfo.startDateView
						.getText().toString().trim())) {
			// Both dates must be non-blank; compareDates receives the registration date first and
			// the start date second.
			PrecisionCal_CarInfo.setPremiumText(PrecisionCal_CarInfo
					.compareDates(PrecisionCal_CarInfo.getEnrollDateText(),
							PrecisionCal_KindInfo.startDateView.getText().toString()));
		}
		if (owner.companyRule.isInCostList(owner.makeCompanyCode)
				&& PrecisionCal_CarInfo.getQuoteStatus().equals("1")
				&& !PrecisionCal_CarInfo.enrollDateEdit.getText()
						.toString().trim()
						.equals(owner.carInfo.getEnrollDate())) {
			PrecisionCal_CarInfo.setCarChangeFlag("1");
			owner.toast("初次登记日期更改，请重新查询车型！");
		}
		if ((EstarDdApplication.flagE || EstarDdApplication.flagG)
				&& ("1101".equals(owner.makeCompanyCode)
					|| "3101".equals(owner.makeCompanyCode) || "3109"
						.equals(owner.makeCompanyCode))) {
			if (!TextUtils.isEmpty(PrecisionCal_CarInfo.enrollDateEdit.getText()
					.toString())
					&& !TextUtils
							.isEmpty(PrecisionCal_KindInfo.startDateView.getText()
									.toString())) {
				// Left unchanged when either date is empty, so an earlier result can remain.
				PrecisionCal_CarInfo.invoiceCheckResult = DateUtil
						.isWithinNineMonths(PrecisionCal_CarInfo.enrollDateEdit
								.getText().toString(),
								PrecisionCal_KindInfo.startDateView.getText().toString());
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
