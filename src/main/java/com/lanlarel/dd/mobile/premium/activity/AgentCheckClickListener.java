/*
 * Click handler that checks the business-source spinner and the agent-code field, in that order,
 * then starts a sales-agent query for the owning screen.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.TextUtils;
import android.view.View;

final class AgentCheckClickListener implements View.OnClickListener {
	final PrecisionCal_CarInfo owner;

	AgentCheckClickListener(PrecisionCal_CarInfo activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// An empty selected value means nothing was chosen; this check runs first, so at most one
		// prompt shows per click.
		if (owner.spinnerHelper.getSelectedValue(
				owner.businessNatureSpinner).equals("")) {
			owner.toast("请选择业务来源！");
		} else if (TextUtils.isEmpty(owner.getText(owner.agentCodeEdit))) {
			owner.toast("请录入代理人代码！");
		} else {
			new QuerySalesAgentTask(owner, "s").execute();
		}
	}
}
