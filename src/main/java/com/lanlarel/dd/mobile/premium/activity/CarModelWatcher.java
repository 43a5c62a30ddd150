/*
 * Reacts to text changes by updating date-dependent state held in static fields of
 * PrecisionCal_CarInfo and PrecisionCal_KindInfo, guarded by a check on the start date view's
 * text. Inside that guard, three independent steps run in order: the premium text is recomputed
 * from the enrollment and start dates, the car change flag is set when the quote must be queried
 * again, and, under either application flag, a nine-month check result is stored. Each step tests
 * its own condition, so any combination of them can fire on one change.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Toast;

import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.net.DateUtil;

final class CarModelWatcher implements TextWatcher {

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charSequence, int p1, int p2,
			int p3) {
	}

	@Override
	public void onTextChanged(CharSequence charSequence, int p1, int p2, int p3) {
		if (!PrecisionCal_KindInfo.startDateView.getText().equals("")) {
			if (PrecisionCal_CarInfo.getEnrollDateText().trim() != null
					&& !"".equals(PrecisionCal_CarInfo.getEnrollDateText()
							.trim())
					&& PrecisionCal_KindInfo.startDateView.getText().toString()
							.trim() != null
					&& !"".equals(PrecisionCal_KindInfo.startDateView
							.getText().toString().trim())) {
				// Both dates must be non-blank after trimming; compareDates receives the untrimmed
				// texts, enrollment date first.
				PrecisionCal_CarInfo
						.setPremiumText(PrecisionCal_KindInfo
								.compareDates(
										PrecisionCal_CarInfo.getEnrollDateText(),
										PrecisionCal_KindInfo.startDateView
												.getText().toString()));
			}
			// The change flag is raised only for a company in the channel checker's cost list, a
			// quote status of "1", and a trimmed start date that differs from the one already
			// stored in the request.
			if (kindInfo.channelChecker.isInCostList(kindInfo.companyCode)
					&& PrecisionCal_CarInfo.getQuoteStatus().equals("1")
					&& !PrecisionCal_KindInfo.startDateView.getText()
							.toString().trim()
							.equals(kindInfo.requestVO.getStartDate())) {
				PrecisionCal_CarInfo.setCarChangeFlag("1");
				Toast.makeText(kindInfo, "车辆型号更改，请重新查询车型！", 500).show();
			}
			if (true == EstarDdApplication.flagE
					|| true == EstarDdApplication.flagG) {
				// The nine-month check runs only for these three company prefixes and a non-empty
				// enrollment date.
				String companyPrefix = kindInfo.companyCode.substring(0, 4);
				// The prefix comes from substring(0, 4), so companyCode must hold at least four
				// characters or the call throws StringIndexOutOfBoundsException.
				if (("1101".equals(companyPrefix)
						|| "3101".equals(companyPrefix) || "3109"
							.equals(companyPrefix))
						&& !TextUtils.isEmpty(PrecisionCal_CarInfo.enrollDateEdit
								.getText().toString())) {
					// The result goes into the static invoiceCheckResult field, with the
					// enrollment date passed before the start date.
					PrecisionCal_CarInfo.invoiceCheckResult = DateUtil
							.isWithinNineMonths(
									PrecisionCal_CarInfo.enrollDateEdit
											.getText().toString(),
									PrecisionCal_KindInfo.startDateView
											.getText().toString());
				}
			}
		}

	}

	CarModelWatcher(PrecisionCal_KindInfo k) {
		super();
		this.kindInfo = k;
	}

	/**
	 * Screen supplying the company code, channel checker and request; the date views themselves
	 * are static.
	 */
	final PrecisionCal_KindInfo kindInfo;
}
