/*
 * Runs after the start date changes. When both the start date and the car screen's enrolment date
 * are filled in, it stores a new actual value from the premium calculation and copies it into the
 * theft and fire amount fields. It then recomputes the car's years in use and asks
 * QuoteMenuActivity to update the valuation.
 */
package com.lanlarel.dd.mobile.premium.activity;

import com.lanlarel.dd.mobile.common.DateChangeCallback;

final class StartDatePickCallback
  implements DateChangeCallback
{
  final StartDateClickListener2 listener;

  StartDatePickCallback(StartDateClickListener2 paramStartDateClickListener2)
  {
    this.listener = paramStartDateClickListener2;
  }

  @Override
  public final void onChanged()
  {
    if ((!PrecisionCal_KindInfo.startDateView.getText().equals("")) && (PrecisionCal_CarInfo.getEnrollDateText().trim() != null) && (!"".equals(PrecisionCal_CarInfo.getEnrollDateText().trim())) && (PrecisionCal_KindInfo.startDateView.getText().toString().trim() != null) && (!"".equals(PrecisionCal_KindInfo.startDateView.getText().toString().trim())))
    {
      // The return value of calculatePremium becomes the actual value, so the two amount fields
      // below must be set after this line.
      this.listener.activity.car.setActualValue(String.valueOf(this.listener.activity.calculatePremium()));
      PrecisionCal_KindInfo.theftAmount.setText(this.listener.activity.car.getActualValue());
      this.listener.activity.fireAmountEdit.setText(this.listener.activity.car.getActualValue());
      // Years in use compare the request's enrolment date with the new start date. The parent
      // activity must be a QuoteMenuActivity, or the cast throws.
      this.listener.activity.car.setUserYear(PrecisionCal_KindInfo.compareDates(((QuoteMenuActivity)this.listener.activity.getParent()).request.getCar().getEnrollDate(), PrecisionCal_KindInfo.startDateView.getText().toString()));
      this.listener.activity.getParent();
      QuoteMenuActivity.updateCarValuation();
    }
  }
}
