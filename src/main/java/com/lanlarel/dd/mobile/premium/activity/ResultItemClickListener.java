/*
 * Item handler on the result screen that opens the detail screen for the tapped row. It passes the
 * ddh and ddk kinds found at the same list position.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

final class ResultItemClickListener
  implements AdapterView.OnItemClickListener
{
  final PrecisionCal_End end;

  ResultItemClickListener(PrecisionCal_End paramPrecisionCal_End)
  {
    this.end = paramPrecisionCal_End;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    System.out.print("位置：" + paramInt);
    Intent localIntent = new Intent();
    Bundle localBundle = new Bundle();
    // Each list is checked separately, so a row past the end of one list sends only the other
    // list's entry. Example: with 5 ddh and 3 ddk kinds, position 4 sends only "ddh".
    if (this.end.ddhKinds.size() > paramInt)
      localBundle.putSerializable("ddh", this.end.ddhKinds.get(paramInt));
    if (this.end.ddkKinds.size() > paramInt)
      localBundle.putSerializable("ddk", this.end.ddkKinds.get(paramInt));
    localIntent.putExtras(localBundle);
    localIntent.setClass(this.end, PrecisionCal_End_More.class);
    this.end.startActivity(localIntent);
  }
}
