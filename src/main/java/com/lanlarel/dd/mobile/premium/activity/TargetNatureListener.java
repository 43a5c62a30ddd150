/*
 * Reacts to the insured company/personal radio group on PrecisionCal_Customer. It swaps the paired
 * document rows and applies the 3401 validity-date rows. It then flags a car-model re-query after
 * a quote, records insuredType, updates the party-check warning, and finally calls
 * updateRadioVisibility. Any checkedId other than insuredCompanyRadio's id is treated as personal.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;

/**
 * 被保人类型（单位/个人）切换：按类型显示证件行和3401的证件有效期行；已报价后性质改变时需重新查询车型
 */
final class TargetNatureListener implements RadioGroup.OnCheckedChangeListener {
	final PrecisionCal_Customer customer;

	TargetNatureListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		boolean company = checkedId == customer.insuredCompanyRadio.getId();
		int personalRows = company ? View.GONE : View.VISIBLE;
		int companyRows = company ? View.VISIBLE : View.GONE;
		customer.insuredPersonalIdTypeRow.setVisibility(personalRows);
		customer.insuredPersonalIdNumberRow.setVisibility(personalRows);
		customer.insuredCompanyIdTypeRow.setVisibility(companyRows);
		customer.insuredCompanyIdNumberRow.setVisibility(companyRows);
		// makeCompany needs at least four characters, or substring throws
		// StringIndexOutOfBoundsException.
		String area = customer.makeCompany.substring(0, 4);
		if ("3401".equals(area)) {
			customer.insuredPersonalStartRow.setVisibility(personalRows);
			customer.insuredPersonalEndRow.setVisibility(personalRows);
			customer.insuredLongTermRow.setVisibility(personalRows);
			customer.insuredCompanyStartRow.setVisibility(companyRows);
			customer.insuredCompanyEndRow.setVisibility(companyRows);
		}
		// 报价时的被保人性质为另一种（单位4、个人3）时，车型需重新查询
		if ("1".equals(PrecisionCal_CarInfo.getQuoteStatus())
				&& (company ? "3" : "4").equals(customer.insuredPrivy.getInsuredNature())) {
			// Example: with quote status 1 and a stored insured nature of 3, choosing company sets
			// the car change flag to 1 and shows the toast; choosing personal with nature 4 does
			// the same, while company with 4 or personal with 3 leaves the flag alone.
			PrecisionCal_CarInfo.setCarChangeFlag("1");
			customer.toast("被保险人性质已改，请重新查询车型！");
		}
		// 1 marks company and 2 personal, the same coding InsuredNatureListener uses for
		// applicantType.
		customer.insuredType = company ? 1 : 2;
		if (EstarDdApplication.partyCheckEnabled) {
			customer.checkedInsuredRadio = (RadioButton) customer.findViewById(checkedId);
			boolean warn = (!company && "4501".equals(area)) || "3401".equals(area);
			customer.insuredWarnText.setVisibility(warn ? View.VISIBLE : View.INVISIBLE);
		}
		customer.updateRadioVisibility();
	}
}
