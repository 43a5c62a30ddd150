/*
 * Hides the result screen's shared popup window, but only when it is showing, so a repeated click
 * does nothing.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class DismissPopupClickListener2
  implements View.OnClickListener
{
  final PrecisionCal_End end;

  DismissPopupClickListener2(PrecisionCal_End paramPrecisionCal_End)
  {
    this.end = paramPrecisionCal_End;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.end.popupWindow.isShowing())
      this.end.popupWindow.dismiss();
  }
}
