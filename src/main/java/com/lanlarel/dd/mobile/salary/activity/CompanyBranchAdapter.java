/*
 * Supplies rows for the branch premium list. Each row shows a branch name and its real fee, read
 * from the activity's currentFees rather than the list given to the constructor. Rows come in
 * reverse order, so the last element appears at the top.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.BranchCompanysVO;

import java.util.List;

final class CompanyBranchAdapter extends BaseAdapter
{
  final CompanyPremiumQueryActivity activity;
  LayoutInflater inflater = null;
  List branches;
  private Context context;
  private int layoutId;

  public CompanyBranchAdapter(CompanyPremiumQueryActivity paramActivity, Context paramContext, List paramList)
  {
    this.activity = paramActivity;
    this.context = paramContext;
    this.layoutId = R.layout.camp_item;
    this.branches = paramList;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    // The count comes from the list passed in, and the load task passes that same currentFees
    // list, so the count and the indices in getView agree.
    return this.branches.size();
  }

  @Override
  public final Object getItem(int arg1)
  {
    // Returns null because getView and the click listener read currentFees directly.
    return null;
  }

  @Override
  public final long getItemId(int arg1)
  {
    return 0L;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
      paramView = LayoutInflater.from(this.context).inflate(this.layoutId, null);
    paramView.findViewById(R.id.linear_layout_s1_11);
    TextView localTextView1 = (TextView)paramView.findViewById(R.id.textView1_11);
    TextView localTextView2 = (TextView)paramView.findViewById(R.id.textView1_11_sa);
    // The index is size-1-position: with three branches, position 0 shows element 2 and position 2
    // shows element 0. A blank fee is shown as 0.
    if (this.activity.currentFees.size() != 0)
    {
      localTextView1.setText(((BranchCompanysVO)this.activity.currentFees.get(-1 + this.activity.currentFees.size() - paramInt)).getBranchName());
      if ((!((BranchCompanysVO)this.activity.currentFees.get(-1 + this.activity.currentFees.size() - paramInt)).getRealFee().equals("")) && (((BranchCompanysVO)this.activity.currentFees.get(-1 + this.activity.currentFees.size() - paramInt)).getRealFee() != null))
        localTextView2.setText(((BranchCompanysVO)this.activity.currentFees.get(-1 + this.activity.currentFees.size() - paramInt)).getRealFee());
      else
        localTextView2.setText("0");
    }
    paramView.setTag(localTextView1);
    return paramView;
  }
}
