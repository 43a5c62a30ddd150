/*
 * Adapter that shows one row per map in its list; each row gives a kind name plus the bench
 * premium and discount for the ddh and ddk quotes. A row is inflated from precision_cal_end_item
 * only when no recycled view is offered, and all five text views are rewritten on every bind.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

final class ResultListAdapter extends BaseAdapter
{
  final PrecisionCal_End activity;
  /**
   * Each map should hold String values under the five keys read in getView. A missing key sets
   * null text, and a value that is not a String throws ClassCastException.
   */
  List<Map<String, Object>> data;

  public ResultListAdapter(PrecisionCal_End paramPrecisionCal_End, List paramList)
  {
    this.activity = paramPrecisionCal_End;
    this.data = paramList;
  }

  @Override
  public final int getCount()
  {
    return this.data.size();
  }

  @Override
  public final Object getItem(int paramInt)
  {
    return this.data.get(paramInt);
  }

  @Override
  public final long getItemId(int paramInt)
  {
    // The position doubles as the id, so an id belongs to a row position rather than to a
    // particular entry.
    return paramInt;
  }

  @Override
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    View localView = paramView;
    // Inflated with a null parent, so the inflater does not apply layout params from the item's
    // root.
    if (localView == null)
      localView = this.activity.getLayoutInflater().inflate(R.layout.precision_cal_end_item, null);
    TextView localTextView1 = (TextView)localView.findViewById(R.id.kindName);
    TextView localTextView2 = (TextView)localView.findViewById(R.id.benchPremium_ddh);
    TextView localTextView3 = (TextView)localView.findViewById(R.id.disCount_ddh);
    TextView localTextView4 = (TextView)localView.findViewById(R.id.benchPremium_ddk);
    TextView localTextView5 = (TextView)localView.findViewById(R.id.disCount_ddk);
    // Looked up by position, so an index past the end throws from the list.
    Map localMap = (Map)getItem(paramInt);
    localTextView1.setText((String)localMap.get("kindName"));
    localTextView2.setText((String)localMap.get("benchPremium_ddh"));
    localTextView3.setText((String)localMap.get("disCount_ddh"));
    localTextView4.setText((String)localMap.get("benchPremium_ddk"));
    localTextView5.setText((String)localMap.get("disCount_ddk"));
    return localView;
  }
}
