/*
 * Opens the add-policy screen for the tapped row of the policy list, sending that row's policy as
 * a serialized extra and waiting for a result with request code 1.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class PolicyItemClickListener implements AdapterView.OnItemClickListener {
	final MyPolicyListActivity activity;
	
	PolicyItemClickListener(MyPolicyListActivity a) {
		activity = a;
	}

	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent i = new Intent();
		// Here position indexes policies directly, with no header offset, unlike the new-list
		// screen.
		i.putExtra("myPolicyVo", (Serializable) activity.policies.get(position));
		System.out.println("list=" + activity.policies.get(position));
		i.setClass(activity, MyPolicyAddActivity.class);
		activity.startActivityForResult(i, 1);
	}
}
