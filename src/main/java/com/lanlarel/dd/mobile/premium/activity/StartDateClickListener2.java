/*
 * Opens a date picker for the kind screen's start date, linked to its end date view, and passes a
 * StartDatePickCallback so a new date can update the car valuation.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class StartDateClickListener2
  implements View.OnClickListener
{
  final PrecisionCal_KindInfo activity;

  StartDateClickListener2(PrecisionCal_KindInfo paramPrecisionCal_KindInfo)
  {
    this.activity = paramPrecisionCal_KindInfo;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.showLinkedDatePicker(this.activity, PrecisionCal_KindInfo.startDateView, PrecisionCal_KindInfo.endDateView, "起保时间", new StartDatePickCallback(this));
  }
}
