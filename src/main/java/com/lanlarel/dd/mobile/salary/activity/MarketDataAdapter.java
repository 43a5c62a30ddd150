/*
 * Supplies rows for the market data list. Each row fills eight text views from one entry of the
 * activity's marketData, read in reverse order, and keeps the row's second child scrolled to the
 * list's horizontal content offset. Blank fields show a dash, and the market premium is formatted
 * through CompanyThirdBranchListActivity.formatAmount.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.MarketDataVO;

import java.util.List;

final class MarketDataAdapter extends BaseAdapter
{
  final CompanyThirdBranchListActivity activity;
  LayoutInflater inflater = null;
  List marketData;
  private Context context;
  private int layoutId;

  public MarketDataAdapter(CompanyThirdBranchListActivity paramActivity, Context paramContext, List paramList)
  {
    this.activity = paramActivity;
    this.context = paramContext;
    this.layoutId = R.layout.itemsl_comany_one;
    this.marketData = paramList;
    this.inflater = ((LayoutInflater)paramContext.getSystemService("layout_inflater"));
  }

  @Override
  public final int getCount()
  {
    // The count comes from the list given to the constructor, which the load task sets to the same
    // marketData list that getView indexes.
    return this.marketData.size();
  }

  @Override
  public final Object getItem(int arg1)
  {
    // Returns null and an id of 0 because getView reads marketData itself.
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
    // A recycled row keeps its old text unless the data below overwrites it, and keeps its old
    // scroll offset until the check at the end corrects it.
    if (paramView == null)
      paramView = LayoutInflater.from(this.context).inflate(this.layoutId, null);
    paramView.findViewById(R.id.linear_layout_s1_11);
    TextView localTextView1 = (TextView)paramView.findViewById(R.id.itema3);
    TextView localTextView2 = (TextView)paramView.findViewById(R.id.itema4);
    TextView localTextView3 = (TextView)paramView.findViewById(R.id.itema5);
    TextView localTextView4 = (TextView)paramView.findViewById(R.id.itema6);
    TextView localTextView5 = (TextView)paramView.findViewById(R.id.itema7);
    TextView localTextView6 = (TextView)paramView.findViewById(R.id.itema8);
    TextView localTextView7 = (TextView)paramView.findViewById(R.id.itema9);
    TextView localTextView8 = (TextView)paramView.findViewById(R.id.itema10);
    // The entry index is size-1-position: with five entries, position 0 reads index 4 and position
    // 4 reads index 0. The name is shown as it is, with no blank check.
    if (this.activity.marketData.size() != 0)
    {
      localTextView1.setText(((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getOrg_name());
      // Premium and quotient are compared untrimmed, so text made only of spaces is shown as it
      // is. Speed and the later fields are trimmed before the blank check, so spaces alone show
      // the dash.
      if (((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getPremium().equals(""))
        localTextView2.setText("——");
      else
        localTextView2.setText(((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getPremium());

      if (((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getQuotient().equals(""))
        localTextView3.setText("——");
      else
        localTextView3.setText(((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getQuotient());

      if (((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getSpeed().toString().trim().equals(""))
        localTextView4.setText("——");
      else
        localTextView4.setText(((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getSpeed());

      if (((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getMarket_speed().toString().trim().equals(""))
        localTextView5.setText("——");
      else
        localTextView5.setText(((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getMarket_speed());

      if (((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getCor().toString().trim().equals(""))
        localTextView6.setText("——");
      else
        localTextView6.setText(((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getCor());

      if (((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getMarket_cor().toString().trim().equals(""))
        localTextView7.setText("——");
      else
        localTextView7.setText(((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getMarket_cor());

      // A blank market premium shows a dash; otherwise it is passed through formatAmount.
      if (((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getMarket_premium().toString().trim().equals(""))
        localTextView8.setText("——");
      else
        localTextView8.setText(CompanyThirdBranchListActivity.formatAmount(((MarketDataVO)this.activity.marketData.get(-1 + this.activity.marketData.size() - paramInt)).getMarket_premium()));
    }
    // keep the row's scrollable part in step with the list's horizontal offset
    View localView = ((ViewGroup)paramView).getChildAt(1);
    // The row layout needs a second child view, or getChildAt(1) returns null and the scroll call
    // throws. The offset is read once for the comparison and again for scrollTo.
    int i = this.activity.listView.getContentScrollX();
    // scrollTo runs only when the offsets differ, so a row already in step is left alone. Only x
    // follows the list; y is set to 0.
    if (localView.getScrollX() != i)
      localView.scrollTo(this.activity.listView.getContentScrollX(), 0);
    return paramView;
  }
}
