/*
 * Caches the three text views of one list row, so each row view's fields are looked up once and
 * can be refilled without further findViewById calls.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.view.View;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

final class PolicyItemViewHolder {
    final MyPolicyAddActivity activity;
    
    TextView firstView;
	TextView secondView;
	TextView thirdView;

	public PolicyItemViewHolder(MyPolicyAddActivity a, View convertView) {
		activity = a;
		firstView = ((TextView) convertView.findViewById(R.id.textView2));
		secondView = ((TextView) convertView.findViewById(R.id.textView3));
		thirdView = ((TextView) convertView.findViewById(R.id.textView4));
	}
}
