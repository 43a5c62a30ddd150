/*
 * Listens for the broadcast that carries a new makeCompany value and re-applies, on the customer
 * screen, the visibility rules that depend on it. onReceive copies a non-empty makeCompany extra
 * into the activity. It then recomputes the ID validity date rows and red labels, the warning
 * labels, the invoice mobile notice and the auto-renewal rows, writing straight into the
 * activity's package-private fields. The activity creates and registers one instance in onCreate
 * and unregisters it in onDestroy, so these updates arrive only while that screen exists.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;

public class PrecisionCal_Customer$MyReceivers extends BroadcastReceiver
{

	/**
	 * Activity whose widgets and state this receiver reads and changes directly; it is held for as
	 * long as the receiver stays registered.
	 */
	final PrecisionCal_Customer customer;

	public PrecisionCal_Customer$MyReceivers(PrecisionCal_Customer customer)
	{
		super();
		this.customer = customer;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent sent without extras leaves bundle null, and the next line then throws
		// NullPointerException.
		Bundle bundle = intent.getExtras();
		customer.receivedMakeCompany = bundle.getString("makeCompany");
		// An absent or empty extra keeps the previous makeCompany, so such a broadcast only
		// re-runs the visibility logic below with the old value.
		if ((null != customer.receivedMakeCompany) && (customer.receivedMakeCompany != "") && (!customer.receivedMakeCompany.equals("")))
			customer.makeCompany = customer.receivedMakeCompany;
		// This and every later prefix test read the first four characters, so makeCompany must be
		// at least four characters long or the call throws StringIndexOutOfBoundsException.
		if ("3401".equals(customer.makeCompany.subSequence(0, 4))) {
			customer.applicantWarnText.setVisibility(View.VISIBLE);
			customer.insuredWarnText.setVisibility(View.VISIBLE);
            customer.applicantExtraLabel.setVisibility(View.VISIBLE);
            customer.insuredExtraLabel.setVisibility(View.VISIBLE);
			// A company applicant gets the company start/end date rows, and a personal one gets
			// the personal rows plus the long-term row; the insured block below applies the same
			// split.
			if (customer.applicantCompanyRadio.isChecked()) {
                customer.applicantPersonalStartRow.setVisibility(View.GONE);
                customer.applicantPersonalEndRow.setVisibility(View.GONE);
                customer.applicantCompanyStartRow.setVisibility(View.VISIBLE);
                customer.applicantCompanyEndRow.setVisibility(View.VISIBLE);
                customer.applicantLongTermRow.setVisibility(View.GONE);
                
            } else {
                customer.applicantPersonalStartRow.setVisibility(View.VISIBLE);
                customer.applicantPersonalEndRow.setVisibility(View.VISIBLE);
                customer.applicantCompanyStartRow.setVisibility(View.GONE);
                customer.applicantCompanyEndRow.setVisibility(View.GONE);
                customer.applicantLongTermRow.setVisibility(View.VISIBLE);
            }
			if (customer.insuredCompanyRadio.isChecked()) {
                customer.insuredPersonalStartRow.setVisibility(View.GONE);
                customer.insuredPersonalEndRow.setVisibility(View.GONE);
                customer.insuredCompanyStartRow.setVisibility(View.VISIBLE);
                customer.insuredCompanyEndRow.setVisibility(View.VISIBLE);
                customer.insuredLongTermRow.setVisibility(View.GONE);
            } else {
                customer.insuredPersonalStartRow.setVisibility(View.VISIBLE);
                customer.insuredPersonalEndRow.setVisibility(View.VISIBLE);
                customer.insuredCompanyStartRow.setVisibility(View.GONE);
                customer.insuredCompanyEndRow.setVisibility(View.GONE);
                customer.insuredLongTermRow.setVisibility(View.VISIBLE);
            }
		} else {
			// Any other prefix hides all ten date and long-term rows whatever the radios say, and
			// only blanks the two label sets with INVISIBLE so the layout keeps its spacing.
			customer.applicantWarnText.setVisibility(View.INVISIBLE);
			customer.insuredWarnText.setVisibility(View.INVISIBLE);
            customer.applicantPersonalStartRow.setVisibility(View.GONE);
            customer.applicantPersonalEndRow.setVisibility(View.GONE);
            customer.applicantCompanyStartRow.setVisibility(View.GONE);
            customer.applicantCompanyEndRow.setVisibility(View.GONE);
            customer.insuredPersonalStartRow.setVisibility(View.GONE);
            customer.insuredPersonalEndRow.setVisibility(View.GONE);
            customer.insuredCompanyStartRow.setVisibility(View.GONE);
            customer.insuredCompanyEndRow.setVisibility(View.GONE);
            customer.applicantLongTermRow.setVisibility(View.GONE);
            customer.insuredLongTermRow.setVisibility(View.GONE);
            customer.applicantExtraLabel.setVisibility(View.INVISIBLE);
            customer.insuredExtraLabel.setVisibility(View.INVISIBLE);
		}

		if (EstarDdApplication.partyCheckEnabled) {
			// Re-reads which applicant radio is checked, since the nature may have changed since
			// onCreate. A personal applicant under 4501, or any applicant under 3401, gets the
			// warning.
			customer.checkedApplicantRadio = (RadioButton) customer.findViewById(customer.applicantNatureGroup.getCheckedRadioButtonId());
			if ((customer.applicantPersonalRadio == customer.checkedApplicantRadio && "4501".equals(customer.makeCompany.substring(0, 4))) || "3401".equals(customer.makeCompany.substring(0, 4)))
				customer.applicantWarnText.setVisibility(View.VISIBLE);
			else
				customer.applicantWarnText.setVisibility(View.INVISIBLE);
			if ((customer.insuredPersonalRadio == customer.checkedInsuredRadio && "4501".equals(customer.makeCompany.substring(0, 4))) || "3401".equals(customer.makeCompany.substring(0, 4)))
				customer.insuredWarnText.setVisibility(View.VISIBLE);
			else
				customer.insuredWarnText.setVisibility(View.INVISIBLE);
		}

		// Runs after the partyCheckEnabled block, so when flagH is on its 5101 rule is the one
		// that decides both warning labels.
		customer.updateRadioVisibility();

		// Invoice type value 3 is the only one that shows the mobile notice; any other value, or
		// no selection, hides it.
		if ("3".equals(customer.spinnerHelper.getSelectedValue(customer.invoiceTypeSpinner))) {
			customer.applicantNoticeText.setVisibility(View.VISIBLE);
		} else {
			customer.applicantNoticeText.setVisibility(View.INVISIBLE);
		}

		if (customer.costChecker.isAutoRenewalArea(customer.makeCompany)) {
			customer.autoRenewalRow.setVisibility(View.VISIBLE);

			// Only a "veh" source also moves the checkbox and detail row with the area check; for
			// other sources only the outer row changes and the user's checkbox choice stays as it
			// was.
			if ("veh".equals(customer.fromSource)) {
				customer.autoRenewalCheck.setChecked(true);
				customer.autoRenewalDetailRow.setVisibility(View.VISIBLE);
			}
		} else {
			customer.autoRenewalRow.setVisibility(View.GONE);

			if ("veh".equals(customer.fromSource)) {
				customer.autoRenewalCheck.setChecked(false);
				customer.autoRenewalDetailRow.setVisibility(View.GONE);
			}
		}

	}

	
}
