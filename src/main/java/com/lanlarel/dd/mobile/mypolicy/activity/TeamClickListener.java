/*
 * Answers a click with a short toast saying the policy cannot be returned to the team for now; no
 * state changes.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.view.View;
import android.widget.Toast;

final class TeamClickListener implements View.OnClickListener {
	final MyPolicyAddActivity activity;

	TeamClickListener(MyPolicyAddActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		Toast.makeText(activity, "暂时无法退至团队", Toast.LENGTH_SHORT).show();
	}
}
