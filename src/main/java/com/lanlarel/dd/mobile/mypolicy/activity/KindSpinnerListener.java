/*
 * Reacts to the customer-type spinner of the policy list screen by relabelling the ID input for
 * individual or other customers and resetting the list. The relabelling is gated on the activity's
 * finished flag, so a selection while that flag is false skips straight to the query. markFinished
 * is called after every selection.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

final class KindSpinnerListener implements
		android.widget.AdapterView.OnItemSelectedListener {
	final MyPolicyListActivity activity;
	
	KindSpinnerListener(MyPolicyListActivity a) {
		activity = a;
	}

	public final void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		if (activity.finished) {
			TextView firstView = (TextView) view;
			String kind = firstView.getText().toString();
			// Only the exact individual-customer label switches the field to a document number;
			// any other label, including an unexpected one, makes it a contact-person field.
			if (kind.equals("个人客户")) {
				activity.idInput.setText("");
				activity.infoView.setText("证件号码:");
				activity.idInput.setHint("证件号码");
				activity.contentLayout.setVisibility(View.VISIBLE);
			} else {
				activity.idInput.setText("");
				activity.infoView.setText("联  系  人:");
				activity.idInput.setHint("联系人");
				activity.contentLayout.setVisibility(View.VISIBLE);
			}
			activity.resetList();
		}
		activity.select(null);
		// 首次选择之后，再选客户类型时重置输入框
		MyPolicyListActivity.markFinished(activity);
	}

	public final void onNothingSelected(AdapterView<?> paramAdapterView) {
	}
}
