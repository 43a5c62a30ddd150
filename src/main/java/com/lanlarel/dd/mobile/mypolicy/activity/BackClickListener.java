/*
 * Forwards a view click to the add screen's backBut method, passing the clicked view through
 * unchanged.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final MyPolicyAddActivity activity;

	BackClickListener(MyPolicyAddActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.backBut(v);
	}
}
