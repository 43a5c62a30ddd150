/*
 * Handles a tap in the add screen's popup list by closing the popup and showing the tapped entry's
 * amount, benchmark premium and total discount as premium details.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.mypolicy.domain.IPolicyKindVO;

import java.util.List;

final class PolicyKindItemClickListener implements AdapterView.OnItemClickListener {
	final MyPolicyAddActivity activity;
	
	/**
	 * Must be the same list, in the same order, that backs the clicked view, because position
	 * indexes it directly.
	 */
	private final List items;

	PolicyKindItemClickListener(MyPolicyAddActivity a, List list) {
		activity = a;
		items = list;
	}

	public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		IPolicyKindVO item = (IPolicyKindVO) items.get(position);
		if (activity.popupWindow != null)
			activity.popupWindow.dismiss();
		activity.showPremiumDetail(item.getAmount(), item.getBenchmarkPremium(), item.getSumDiscount());
	}
}
