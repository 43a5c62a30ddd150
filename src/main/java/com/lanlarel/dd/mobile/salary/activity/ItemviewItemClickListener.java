/*
 * Returns the tapped organisation to the activity that started CompanyItemviewActivity: it packs
 * the thirdOrgs list and the chosen code and name into an Intent, sets it as the result with code
 * 44 and finishes.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.ThirdOrgsVO;

import java.io.Serializable;

final class ItemviewItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final CompanyItemviewActivity activity;

	ItemviewItemClickListener(CompanyItemviewActivity companyitemviewActivity) {
		activity = companyitemviewActivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// Uses the same reversed index as ItemviewAdapter, so the tapped row and the returned
		// organisation match.
		String thirdOrgCode = ((ThirdOrgsVO) activity.thirdOrgs
				.get((-1 + activity.thirdOrgs.size()) - i)).getThirdOrgCode();
		String thirdOrgName = ((ThirdOrgsVO) activity.thirdOrgs
				.get((-1 + activity.thirdOrgs.size()) - i)).getThirdOrgName();
		System.err.println((new StringBuilder(
				"----------------------")).append(
				activity.thirdOrgs.size()).toString());
		Bundle bundle = new Bundle();
		bundle.putSerializable("thirdOrglist", (Serializable) activity.thirdOrgs);
		bundle.putString("thirdOrgCode", thirdOrgCode);
		bundle.putString("thirdname", thirdOrgName);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, CompanyCenterListActivity.class);
		// 44 is the same number OpenItemviewClickListener passes as its request code.
		activity.setResult(44, intent);
		activity.finish();
	}
}
