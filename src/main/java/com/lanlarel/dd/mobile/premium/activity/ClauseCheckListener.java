/*
 * Checked-state listener for one clause row that copies the CheckBox state into the EngageVO at
 * its position in displayItems; the position is fixed when ClauseAdapter binds the row, and the
 * item at that position must be an EngageVO for the cast to succeed.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.CompoundButton;

import com.lanlarel.dd.mobile.jsonvo.EngageVO;

final class ClauseCheckListener implements CompoundButton.OnCheckedChangeListener {

	ClauseCheckListener(ClauseAdapter parent, int position) {
		super();
		this.adapter = parent;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton cb, boolean isChecked) {

		EngageVO vo = (EngageVO) adapter.special.displayItems.get(position);

		if (isChecked) {
			vo.setChecked(true);
		} else {
			vo.setChecked(false);
		}
	}

	final ClauseAdapter adapter;
	private final int position;
}
