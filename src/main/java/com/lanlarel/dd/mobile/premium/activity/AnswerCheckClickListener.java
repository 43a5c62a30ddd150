/*
 * Accepts the answered checks only when none is null or empty, storing them on the quote request
 * and closing the dialog.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.CheckVO;

import java.util.List;

final class AnswerCheckClickListener implements View.OnClickListener {
	private final List checks;
	final PrecisionCal_End end;

	AnswerCheckClickListener(PrecisionCal_End end, List list) {
		this.end = end;
		this.checks = list;
	}

	@Override
	public void onClick(View v) {

		for (CheckVO checkVO : ((List<CheckVO>) checks)) {
			if (checkVO.getAnswer() == null
					|| "".equals(checkVO.getAnswer())) {
				// flagOne serves as the pass result; an empty list never clears it, so it is
				// accepted.
				end.flagOne = false;
				break;
			}
		}

		if (end.flagOne) {
			end.quoteRequest.setChecks(checks);
			end.flagTwo = true;
			end.dialog.dismiss();
		} else {
			// Reset so the next click validates again starting from true.
			end.flagOne = true;
			end.toast("请回答所有问题！");
		}
	}
}
