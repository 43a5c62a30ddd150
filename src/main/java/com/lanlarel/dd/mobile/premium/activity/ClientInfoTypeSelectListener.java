/*
 * Spinner listener on the client-info screen that picks a party layout. The entry mapped to "4"
 * hides the car owner and insured rows and shows the beneficiary and applicant rows; any other
 * entry does the reverse.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

final class ClientInfoTypeSelectListener implements AdapterView.OnItemSelectedListener {
    final PrecisionCal_ClientInfo clientInfo;

    ClientInfoTypeSelectListener(final PrecisionCal_ClientInfo pci) {
        this.clientInfo = pci;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // All four rows are set in both branches with GONE, so the hidden ones free their space.
        // onNothingSelected keeps whatever layout is current.
        if ("4".equals(PrecisionCal_ClientInfo.getArrayItem(this.clientInfo, position))) {
            this.clientInfo.carOwnerRow.setVisibility(View.GONE);
            this.clientInfo.insuredRow.setVisibility(View.GONE);
            this.clientInfo.beneficiaryRow.setVisibility(View.VISIBLE);
            this.clientInfo.applicantRow.setVisibility(View.VISIBLE);
        } else {
            this.clientInfo.carOwnerRow.setVisibility(View.VISIBLE);
            this.clientInfo.insuredRow.setVisibility(View.VISIBLE);
            this.clientInfo.beneficiaryRow.setVisibility(View.GONE);
            this.clientInfo.applicantRow.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
