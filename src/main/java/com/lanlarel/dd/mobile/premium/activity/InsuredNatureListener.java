/*
 * Reacts to the applicant company/personal radio group on PrecisionCal_Customer. It swaps the
 * paired document and company rows, then adjusts the invoice tip, stores applicantType and the
 * party-check warning, and ends with updateRadioVisibility. Any checkedId other than
 * applicantCompanyRadio's id counts as personal.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;

/**
 * 投保人类型（单位/个人）切换：按类型显示证件行、单位信息、3401的证件有效期行，并刷新提示
 */
final class InsuredNatureListener implements RadioGroup.OnCheckedChangeListener {
	final PrecisionCal_Customer customer;

	InsuredNatureListener(PrecisionCal_Customer customer) {
		this.customer = customer;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		boolean company = checkedId == customer.applicantCompanyRadio.getId();
		int personalRows = company ? View.GONE : View.VISIBLE;
		int companyRows = company ? View.VISIBLE : View.GONE;
		customer.applicantPersonalIdTypeRow.setVisibility(personalRows);
		customer.applicantPersonalIdNumberRow.setVisibility(personalRows);
		customer.applicantCompanyIdTypeRow.setVisibility(companyRows);
		customer.applicantCompanyIdNumberRow.setVisibility(companyRows);
		customer.companyInfoRow.setVisibility(companyRows);
		// makeCompany needs at least four characters, or substring throws
		// StringIndexOutOfBoundsException; those four characters choose the area rules below.
		String area = customer.makeCompany.substring(0, 4);
		if ("3401".equals(area)) {
			// Outside area 3401 the validity-date rows keep whatever visibility they already had.
			customer.applicantPersonalStartRow.setVisibility(personalRows);
			customer.applicantPersonalEndRow.setVisibility(personalRows);
			customer.applicantLongTermRow.setVisibility(personalRows);
			customer.applicantCompanyStartRow.setVisibility(companyRows);
			customer.applicantCompanyEndRow.setVisibility(companyRows);
		}
		// 发票类型2、3时，只有个人投保人必须录入纳税人识别号
		String invoiceType = SpinnerHelper.getSelectedValue(customer.invoiceTypeSpinner);
		if ("2".equals(invoiceType) || "3".equals(invoiceType)) {
			// INVISIBLE keeps the tip's space in the layout; with any other invoice type the tip
			// is left untouched.
			customer.invoiceTipText.setVisibility(company ? View.INVISIBLE : View.VISIBLE);
		}
		// 1 marks company and 2 personal.
		customer.applicantType = company ? 1 : 2;
		if (EstarDdApplication.partyCheckEnabled) {
			customer.checkedApplicantRadio = (RadioButton) customer.findViewById(checkedId);
			// Example: area 4501 with personal shows the warning, 4501 with company hides it, and
			// 3401 shows it for both.
			boolean warn = (!company && "4501".equals(area)) || "3401".equals(area);
			customer.applicantWarnText.setVisibility(warn ? View.VISIBLE : View.INVISIBLE);
		}
		customer.updateRadioVisibility();
	}
}
