/*
 * Opens a tapped visit record in CustomerVisityAddActivity for editing. It passes the customer
 * type and number, the visit id and the whole visit object, then waits for a result with request
 * code 20.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.ResultCustomeVisitsVO;

import java.io.Serializable;

final class VisitItemClickListener implements AdapterView.OnItemClickListener {
    final CustomerVisitListActivity activity;

    VisitItemClickListener(CustomerVisitListActivity customervisitlistactivity) {
        activity = customervisitlistactivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent();
        intent.setClass(activity, CustomerVisityAddActivity.class);
        intent.putExtra("custType", activity.custType);
        intent.putExtra("custNo", activity.custNo);
        intent.putExtra("visitId", ((ResultCustomeVisitsVO) activity.visits.get(i)).getVisitId());
        // The row is passed as Serializable, so ResultCustomeVisitsVO must implement it or this
        // cast throws.
        intent.putExtra("resultCustomeVisitsVO", (Serializable) activity.visits.get(i));
        // VisitSubmitTask sets result code 20 before it finishes the edit screen.
        activity.startActivityForResult(intent, 20);
    }
}
