/*
 * Records a row's check-box state in the adapter's checkedPolicyNos list: checking stores the
 * row's policy number at the row position, and unchecking stores an empty string, which getView
 * reads as unchecked.
 */
package com.lanlarel.dd.mobile.mypolicy.adapter;

import android.view.View;
import android.widget.CheckBox;

final class CheckClickListener implements View.OnClickListener {

	final MyPolicyAdapter adapter;
	private final int position;
	private final String policyNo;

	CheckClickListener(final MyPolicyAdapter adapter, final int position,
			final String policyNo) {
		this.adapter = adapter;
		this.position = position;
		this.policyNo = policyNo;

	}

	@Override
	public final void onClick(final View v) {
		final CheckBox check = (CheckBox) v;
		if (check.isChecked()) {
			adapter.checkedPolicyNos.set(this.position, this.policyNo);
		} else {
			adapter.checkedPolicyNos.set(this.position, "");
		}

	}

}
