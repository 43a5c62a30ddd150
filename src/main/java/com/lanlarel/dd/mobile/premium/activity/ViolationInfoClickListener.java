/*
 * Opens the violation information screen from the result screen with the insurance application of
 * whichever quote radio is checked.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.InsuranceAppVO;

final class ViolationInfoClickListener
  implements View.OnClickListener
{
  final PrecisionCal_End end;

  ViolationInfoClickListener(PrecisionCal_End paramPrecisionCal_End)
  {
    this.end = paramPrecisionCal_End;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.end, ViolationInformation.class);
    InsuranceAppVO localInsuranceAppVO = null;
    // ddh takes priority if both radios are checked; if neither is checked, the extra is null.
    if (this.end.ddhRadio.isChecked())
      localInsuranceAppVO = this.end.ddhInsuranceApp;
    else if (this.end.ddkRadio.isChecked())
      localInsuranceAppVO = this.end.ddkInsuranceApp;
    localIntent.putExtra("InsuranceAppVO", localInsuranceAppVO);
    this.end.startActivity(localIntent);
  }
}
