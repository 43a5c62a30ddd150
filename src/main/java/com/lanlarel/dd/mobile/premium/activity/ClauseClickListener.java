/*
 * Click listener for a clause row that opens the screen's edit dialog for the row's EngageVO, but
 * only when the modify flag captured at bind time is "1" and the clause type is "1" or the clause
 * code is TC0001.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

import com.lanlarel.dd.mobile.jsonvo.EngageVO;

final class ClauseClickListener implements View.OnClickListener {

	ClauseClickListener(ClauseAdapter parent, int position, String modifyFlag) {
		super();
		this.adapter = parent;
		this.position = position;
		this.modifyFlag = modifyFlag;
	}

	@Override
	public void onClick(View view) {

		EngageVO vo = (EngageVO) adapter.special.displayItems.get(position);
		// 不是变更条款(modifyFlag为1)不可设置
		// 变更条款【(modifyFlag为1)且(clauseType为1 or clauseCode为TC0001)】
		if ("1".equals(modifyFlag)) {
			// getClauseType() must be non-null here, otherwise the equals call throws
			// NullPointerException.
			if (vo.getClauseType().equals("1")
					|| vo.getClauseCode().equals("TC0001")) {
				adapter.special.showEditDialog(adapter.special,
						vo.getClauseCode(), vo.getClauseName(),
						vo.getClauseDesc(), vo);
			}
		}
	}

	final ClauseAdapter adapter;
	private final int position;
	private final String modifyFlag;
}
