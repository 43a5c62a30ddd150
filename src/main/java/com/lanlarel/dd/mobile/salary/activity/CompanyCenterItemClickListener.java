/*
 * Opens CompanyCenterListActivity for the tapped organisation, passing the whole thirdOrgs list
 * plus the chosen code and name in a Bundle.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.ThirdOrgsVO;

import java.io.Serializable;

final class CompanyCenterItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final CompanyCenterActivity activity;

	CompanyCenterItemClickListener(CompanyCenterActivity companycenterActivity) {
		activity = companycenterActivity;
	}

	public final void onItemClick(AdapterView adapterview, View view, int i, long l) {
		// the list is shown in reverse order
		String thirdOrgCode = ((ThirdOrgsVO) activity.thirdOrgs
				.get((-1 + activity.thirdOrgs.size()) - i)).getThirdOrgCode();
		String thirdName = ((ThirdOrgsVO) activity.thirdOrgs
				.get((-1 + activity.thirdOrgs.size()) - i)).getThirdOrgName();
		Bundle bundle = new Bundle();
		// The cast to Serializable throws at runtime unless thirdOrgs is a serializable list;
		// ThirdOrgsLoadTask stores an ArrayList.
		bundle.putSerializable("thirdOrglist", (Serializable) activity.thirdOrgs);
		bundle.putString("thirdOrgCode", thirdOrgCode);
		bundle.putString("thirdname", thirdName);
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, CompanyCenterListActivity.class);
		activity.startActivity(intent);
	}
}
