/*
 * Opens the branch detail screen for a tapped row, passing the branch's code, name and real fee as
 * extras under the keys code, name and realFee.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.BranchCompanysVO;

final class CompanyBranchClickListener
  implements AdapterView.OnItemClickListener
{
  final CompanyPremiumQueryActivity activity;

  CompanyBranchClickListener(CompanyPremiumQueryActivity paramCompanyPremiumQueryActivity)
  {
    this.activity = paramCompanyPremiumQueryActivity;
  }
 
  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // rows are shown in reverse list order
    String code = ((BranchCompanysVO)this.activity.currentFees.get(-1 + this.activity.currentFees.size() - paramInt)).getBranchCode();
    // Uses the same reversed index as the adapter, so the tapped row and the branch read here
    // match; if the adapter's order changes, this must change with it.
    String name = ((BranchCompanysVO)this.activity.currentFees.get(-1 + this.activity.currentFees.size() - paramInt)).getBranchName();
    String realFee = ((BranchCompanysVO)this.activity.currentFees.get(-1 + this.activity.currentFees.size() - paramInt)).getRealFee();
    Bundle localBundle = new Bundle();
    localBundle.putString("code", code);
    localBundle.putString("name", name);
    localBundle.putString("realFee", realFee);
    Intent localIntent = new Intent();
    localIntent.putExtras(localBundle);
    // The target screen receives only these three strings, not the branch object.
    localIntent.setClass(this.activity, CompanyCenterActivity.class);
    this.activity.startActivity(localIntent);
  }
}
