/*
 * Click handler for one branch row: reads that row's organisation code and name from the
 * activity's market data, then opens the third-level branch list screen with them and the
 * activity's selected value.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class BranchClickListener implements android.view.View.OnClickListener
{

    BranchClickListener(BranchMarketAdapter paramBranchMarketAdapter, int paramInt)
    {
        adapter = paramBranchMarketAdapter;
        position = paramInt;
    }

    @Override
    public final void onClick(View view)
    {
    String orgCode = adapter.activity.marketData.get(position).getOrg_code();
	String orgName = adapter.activity.marketData.get(position).getOrg_name();
	
	Bundle bundle = new Bundle();
	bundle.putString("code",
			orgCode);
	bundle.putString("name",
			orgName);
	// The selected branch value travels under the key "date", so the next screen must read it by
	// that key.
	bundle.putString("date", adapter.activity.selectedBranch);
	Intent intent = new Intent();
	intent.putExtras(bundle);
	intent.setClass(adapter.activity, CompanyThirdBranchListActivity.class);
	adapter.activity.startActivity(intent);
    }

    final BranchMarketAdapter adapter;
    private final int position;

}
