/*
 * Spinner listener that shows the client-info screen's driverAgeRow for any entry after the first.
 * For position 0 it hides the row with GONE, so the row takes no space.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.AdapterView;

final class ClientInfoOptionalFieldListener implements AdapterView.OnItemSelectedListener {
    final PrecisionCal_ClientInfo clientInfo;

    ClientInfoOptionalFieldListener(PrecisionCal_ClientInfo clientInfo) {
        this.clientInfo = clientInfo;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the spinner's first entry; for example, position 2 shows the row.
        if (position > 0)
            this.clientInfo.driverAgeRow.setVisibility(View.VISIBLE);
        else
            this.clientInfo.driverAgeRow.setVisibility(View.GONE);

    }
}
