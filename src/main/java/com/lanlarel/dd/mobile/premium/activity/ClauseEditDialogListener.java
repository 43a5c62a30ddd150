/*
 * Confirm-button handler of the clause edit dialog: it stores the trimmed text as the clause
 * description, marks the clause special when the text changed and the underwrite flag is "1", then
 * closes the dialog and refreshes the list.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.widget.EditText;

import com.lanlarel.dd.mobile.jsonvo.EngageVO;

final class ClauseEditDialogListener implements View.OnClickListener {
	private final EditText mText;
	private final EngageVO engage;
	private final String originalDesc;

	ClauseEditDialogListener(PrecisionCal_Special k, EngageVO engageVO, EditText text,
			String originalDescription) {
		this.special = k;
		this.engage = engageVO;
		this.mText = text;
		this.originalDesc = originalDescription;
	}

	@Override
	public void onClick(View v) {
		engage.setClauseDesc(mText.getText().toString().trim());
		// 描述被修改且需核保的条款标记为特约
		if (!originalDesc.trim().equals(mText.getText().toString().trim())) {
			if ("1".equals(engage.getUnderwriteFlag())) {
				engage.setIsSpecial("1");
			}
		}
		special.dialog.dismiss();
		special.adapter.notifyDataSetChanged();
	}

	final PrecisionCal_Special special;
}
