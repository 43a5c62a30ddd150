/*
 * Reacts to a calendar pick: the chosen string is split on dashes, its first two parts are shown
 * as year and month in the given TextView, and every part goes to updateMonthData. Fewer than two
 * parts throw.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

final class CalendarDateListener
  implements CalendarSelectListener
{
  final PremiumQueryActivity activity;
  private final TextView dateText;

  CalendarDateListener(PremiumQueryActivity paramPremiumQueryActivity, TextView paramTextView)
  {
    this.activity = paramPremiumQueryActivity;
    this.dateText = paramTextView;
  }

  @Override
  public final void onDateChosen(String dateString)
  {
    String[] peroid = dateString.split("-");
    this.dateText.setText(peroid[0] + "年" + peroid[1] + "月");

    activity.updateMonthData(peroid);
  }
}
