/*
 * Opens the add-policy screen for the tapped row, passing that policy and the screen's current
 * selection object, and waits for a result with request code 1.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class NewListItemClickListener implements AdapterView.OnItemClickListener {
	final MyPolicyNewListActivity activity;
	
	NewListItemClickListener(MyPolicyNewListActivity a) {
		activity = a;
	}

	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// List positions count one view above the first policy, so position 1 maps to policies
		// index 0.
		int myPolicyIndex = position - 1;
		intent.putExtra("myPolicyVo", (Serializable) activity.policies.get(myPolicyIndex));
		intent.putExtra("sendSelectPolicyVO", activity.selectVo);
		intent.setClass(activity, MyPolicyAddActivity.class);
		activity.startActivityForResult(intent, 1);
	}
}
