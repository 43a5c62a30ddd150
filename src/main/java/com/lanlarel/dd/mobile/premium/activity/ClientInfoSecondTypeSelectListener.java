/*
 * Spinner listener on the client-info screen that swaps which applicant rows are shown. The entry
 * mapped to "4" shows the address and zip rows and hides the name and phone rows; any other entry
 * does the reverse.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

final class ClientInfoSecondTypeSelectListener implements AdapterView.OnItemSelectedListener {

    final PrecisionCal_ClientInfo clientInfo;

    ClientInfoSecondTypeSelectListener(final PrecisionCal_ClientInfo pci) {
        super();
        this.clientInfo = pci;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // getArrayItem turns this position into a value through the screen, and that value is
        // compared, not the index. Each branch sets all four rows, so repeated switching never
        // leaves a row in a stale state.
        if ("4".equals(PrecisionCal_ClientInfo.getArrayItem(this.clientInfo, position))) {
            this.clientInfo.applicantNameRow.setVisibility(View.GONE);
            this.clientInfo.applicantPhoneRow.setVisibility(View.GONE);
            this.clientInfo.applicantAddressRow.setVisibility(View.VISIBLE);
            this.clientInfo.applicantZipRow.setVisibility(View.VISIBLE);
        } else {
            this.clientInfo.applicantNameRow.setVisibility(View.VISIBLE);
            this.clientInfo.applicantPhoneRow.setVisibility(View.VISIBLE);
            this.clientInfo.applicantAddressRow.setVisibility(View.GONE);
            this.clientInfo.applicantZipRow.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

}
