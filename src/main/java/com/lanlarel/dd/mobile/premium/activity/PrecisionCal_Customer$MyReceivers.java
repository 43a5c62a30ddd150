package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;

/**
 * Receives makeCompany from the car-info screen and re-applies the area-dependent warning,
 * validity-date, invoice, and auto-renewal visibility to the owning form.
 */
public class PrecisionCal_Customer$MyReceivers extends BroadcastReceiver
{

	final PrecisionCal_Customer customer;

	public PrecisionCal_Customer$MyReceivers(PrecisionCal_Customer customer)
	{
		super();
		this.customer = customer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// A missing extra leaves the previous makeCompany in place. An empty or null value is
		// ignored, but the code below still needs at least four characters.
		customer.receivedMakeCompany = bundle.getString("makeCompany");
		if ((null != customer.receivedMakeCompany) && (customer.receivedMakeCompany != "") && (!customer.receivedMakeCompany.equals("")))
			customer.makeCompany = customer.receivedMakeCompany;
		if ("3401".equals(customer.makeCompany.subSequence(0, 4))) {
			customer.applicantWarnText.setVisibility(0);
			customer.insuredWarnText.setVisibility(0);
            customer.applicantExtraLabel.setVisibility(0);
            customer.insuredExtraLabel.setVisibility(0);
			if (customer.applicantCompanyRadio.isChecked()) {
                customer.applicantPersonalStartRow.setVisibility(8);
                customer.applicantPersonalEndRow.setVisibility(8);
                customer.applicantCompanyStartRow.setVisibility(0);
                customer.applicantCompanyEndRow.setVisibility(0);
                customer.applicantLongTermRow.setVisibility(8);
                
            } else {
                customer.applicantPersonalStartRow.setVisibility(0);
                customer.applicantPersonalEndRow.setVisibility(0);
                customer.applicantCompanyStartRow.setVisibility(8);
                customer.applicantCompanyEndRow.setVisibility(8);
                customer.applicantLongTermRow.setVisibility(0);
            }
			if (customer.insuredCompanyRadio.isChecked()) {
                customer.insuredPersonalStartRow.setVisibility(8);
                customer.insuredPersonalEndRow.setVisibility(8);
                customer.insuredCompanyStartRow.setVisibility(0);
                customer.insuredCompanyEndRow.setVisibility(0);
                customer.insuredLongTermRow.setVisibility(8);
            } else {
                customer.insuredPersonalStartRow.setVisibility(0);
                customer.insuredPersonalEndRow.setVisibility(0);
                customer.insuredCompanyStartRow.setVisibility(8);
                customer.insuredCompanyEndRow.setVisibility(8);
                customer.insuredLongTermRow.setVisibility(0);
            }
		} else {
			customer.applicantWarnText.setVisibility(4);
			customer.insuredWarnText.setVisibility(4);
            // Outside 3401, all validity-date and long-term rows are hidden. Their text is kept
            // but not saved, because savePrivyInfo writes "" outside 3401.
            customer.applicantPersonalStartRow.setVisibility(8);
            customer.applicantPersonalEndRow.setVisibility(8);
            customer.applicantCompanyStartRow.setVisibility(8);
            customer.applicantCompanyEndRow.setVisibility(8);
            customer.insuredPersonalStartRow.setVisibility(8);
            customer.insuredPersonalEndRow.setVisibility(8);
            customer.insuredCompanyStartRow.setVisibility(8);
            customer.insuredCompanyEndRow.setVisibility(8);
            customer.applicantLongTermRow.setVisibility(8);
            customer.insuredLongTermRow.setVisibility(8);
            customer.applicantExtraLabel.setVisibility(View.INVISIBLE);
            customer.insuredExtraLabel.setVisibility(View.INVISIBLE);
		}

		if (EstarDdApplication.partyCheckEnabled) {
			customer.checkedApplicantRadio = (RadioButton) customer.findViewById(customer.applicantNatureGroup.getCheckedRadioButtonId());
			if ((customer.applicantPersonalRadio == customer.checkedApplicantRadio && "4501".equals(customer.makeCompany.substring(0, 4))) || "3401".equals(customer.makeCompany.substring(0, 4)))
				customer.applicantWarnText.setVisibility(0);
			else
				customer.applicantWarnText.setVisibility(4);
			// checkedInsuredRadio is not refreshed here, so it may still hold the button found at
			// creation time.
			if ((customer.insuredPersonalRadio == customer.checkedInsuredRadio && "4501".equals(customer.makeCompany.substring(0, 4))) || "3401".equals(customer.makeCompany.substring(0, 4)))
				customer.insuredWarnText.setVisibility(0);
			else
				customer.insuredWarnText.setVisibility(4);
		}

		customer.updateRadioVisibility();

		if ("3".equals(customer.spinnerHelper.getSelectedValue(customer.invoiceTypeSpinner))) {
			customer.applicantNoticeText.setVisibility(0);
		} else {
			customer.applicantNoticeText.setVisibility(4);
		}

		if (customer.costChecker.isAutoRenewalArea(customer.makeCompany)) {
			customer.autoRenewalRow.setVisibility(0);

			// The auto-renewal check state is forced by area only when the quote came from "veh";
			// otherwise only the row's visibility changes.
			if ("veh".equals(customer.fromSource)) {
				customer.autoRenewalCheck.setChecked(true);
				customer.autoRenewalDetailRow.setVisibility(0);
			}
		} else {
			customer.autoRenewalRow.setVisibility(8);

			if ("veh".equals(customer.fromSource)) {
				customer.autoRenewalCheck.setChecked(false);
				customer.autoRenewalDetailRow.setVisibility(8);
			}
		}

	}

	
}
