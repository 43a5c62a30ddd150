/*
 * Answers every click with a short toast saying the feature is still under development, and
 * changes nothing else on the add screen.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.view.View;
import android.widget.Toast;

final class FeatureUnderDevListener implements View.OnClickListener {
	final MyPolicyAddActivity activity;

	FeatureUnderDevListener(MyPolicyAddActivity a) {
		activity = a;
	}

	public final void onClick(View paramView) {
		Toast.makeText(activity, "功能开发中", Toast.LENGTH_SHORT).show();
	}
}
