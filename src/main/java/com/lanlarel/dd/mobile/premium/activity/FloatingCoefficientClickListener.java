/*
 * Opens the floating coefficient screen from the result screen. It passes the insurance
 * application of whichever quote radio is checked, along with the screen's company code.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.InsuranceAppVO;

final class FloatingCoefficientClickListener
  implements View.OnClickListener
{
  final PrecisionCal_End end;

  FloatingCoefficientClickListener(PrecisionCal_End paramPrecisionCal_End)
  {
    this.end = paramPrecisionCal_End;
  }

  @Override
  public final void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.end, FloatingCoefficientInformation.class);
    InsuranceAppVO localInsuranceAppVO = null;
    // The ddh radio wins if both are checked; if neither is checked, a null extra is sent.
    if (this.end.ddhRadio.isChecked())
      localInsuranceAppVO = this.end.ddhInsuranceApp;
    else if (this.end.ddkRadio.isChecked())
      localInsuranceAppVO = this.end.ddkInsuranceApp;
    localIntent.putExtra("InsuranceAppVO", localInsuranceAppVO);
    localIntent.putExtra("makeCompany", this.end.comCode);
    this.end.startActivity(localIntent);
  }
}
