/*
 * Radio-group listener on the customer screen that switches the applicant fields between a
 * personal layout, for the toubaoleixin_custome radio, and a company layout for any other checked
 * id. It records the current radio in checkedApplicantRadio and sets companyExtraRow. It also
 * swaps extra rows when makeCompany starts with "3401", and toggles applicantWarnText when
 * signatureEnabled is set.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;

final class CustomerRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final PrecisionCal_Customer customer;

    CustomerRadioCheckListener(final PrecisionCal_Customer prc) {
        this.customer = prc;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.toubaoleixin_custome) {
            this.customer.applicantLongTermRow.setVisibility(View.VISIBLE);
            this.customer.applicantCompanyIdTypeRow.setVisibility(View.GONE);
            this.customer.applicantCompanyIdNumberRow.setVisibility(View.GONE);
            this.customer.applicantPersonalIdTypeRow.setVisibility(View.VISIBLE);
            this.customer.applicantPersonalIdNumberRow.setVisibility(View.VISIBLE);
            // This must be set before the signature block below, which compares against it to tell
            // the company radio from the personal one.
            customer.checkedApplicantRadio = customer.applicantPersonalRadio;
            // In the personal layout, companyExtraRow stays visible unless the invoice type is "2"
            // or "3". INVISIBLE keeps its layout space, unlike GONE.
            if (!"2".equals(SpinnerHelper.getSelectedValue(this.customer.invoiceTypeSpinner))
                    && !"3".equals(SpinnerHelper.getSelectedValue(this.customer.invoiceTypeSpinner)))
                this.customer.companyExtraRow.setVisibility(View.VISIBLE);
            else this.customer.companyExtraRow.setVisibility(View.INVISIBLE);
            // This runs after the invoice check, so prefix "3401" always ends with companyExtraRow
            // GONE in the personal layout. substring(0, 4) needs makeCompany to have at least four
            // characters.
            if ("3401".equals(this.customer.makeCompany.substring(0, 4))) {
                this.customer.companyInfoRow.setVisibility(View.GONE);
                this.customer.applicantCompanyStartRow.setVisibility(View.GONE);
                this.customer.applicantPersonalStartRow.setVisibility(View.VISIBLE);
                this.customer.applicantPersonalEndRow.setVisibility(View.VISIBLE);
                this.customer.companyExtraRow.setVisibility(View.GONE);
            }
        } else {
            // Any other id, including the -1 a RadioGroup reports when cleared, selects the
            // company layout. There companyExtraRow is visible whatever the invoice type.
            this.customer.applicantLongTermRow.setVisibility(View.GONE);
            this.customer.applicantCompanyIdTypeRow.setVisibility(View.VISIBLE);
            this.customer.applicantCompanyIdNumberRow.setVisibility(View.VISIBLE);
            this.customer.applicantPersonalIdTypeRow.setVisibility(View.GONE);
            this.customer.applicantPersonalIdNumberRow.setVisibility(View.GONE);
            customer.checkedApplicantRadio = customer.applicantCompanyRadio;
            this.customer.companyExtraRow.setVisibility(View.VISIBLE);
            if ("3401".equals(this.customer.makeCompany.substring(0, 4))) {
                this.customer.companyInfoRow.setVisibility(View.VISIBLE);
                this.customer.applicantCompanyStartRow.setVisibility(View.VISIBLE);
                this.customer.applicantPersonalStartRow.setVisibility(View.GONE);
                this.customer.applicantPersonalEndRow.setVisibility(View.GONE);
                this.customer.companyExtraRow.setVisibility(View.VISIBLE);
            }
        }
        // With signatureEnabled, the warning shows for prefix "3401" with either radio, and for
        // "4501" only with the company radio; every other case sets it INVISIBLE. Without the
        // flag, its visibility is left as it was.
        if (EstarDdApplication.signatureEnabled) {
            if ((this.customer.applicantCompanyRadio == this.customer.checkedApplicantRadio && "4501"
                    .equals(this.customer.makeCompany.substring(0, 4)))
                    || "3401".equals(this.customer.makeCompany.substring(0, 4))) {
                this.customer.applicantWarnText.setVisibility(View.VISIBLE);
                if (this.customer.applicantCompanyRadio == this.customer.checkedApplicantRadio
                        && "4501".equals(this.customer.makeCompany.substring(0, 4))) {
                }
            } else {
                this.customer.applicantWarnText.setVisibility(View.INVISIBLE);
            }
        }
    }

}
