/*
 * Dialog button handler that closes the dialog whose button was pressed, whichever button it is
 * attached to.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class FlowDialogDismissListener
  implements DialogInterface.OnClickListener
{
  final PrecisionCal_Flow flow;

  FlowDialogDismissListener(PrecisionCal_Flow paramPrecisionCal_Flow)
  {
    this.flow = paramPrecisionCal_Flow;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
  }
}
