/*
 * Opens CompanyItemviewActivity with the activity's thirdOrgs list and waits for a result under
 * request code 44, which ItemviewItemClickListener answers with the chosen organisation.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

final class OpenItemviewClickListener implements
		android.view.View.OnClickListener {
	final CompanyCenterListActivity activity;

	OpenItemviewClickListener(CompanyCenterListActivity companycenterlistActivity) {
		activity = companycenterlistActivity;
	}

	public final void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("thirdOrglist", (Serializable) activity.thirdOrgs);
		Intent intent = new Intent();
		intent.setClass(activity, CompanyItemviewActivity.class);
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 44);
	}
}
