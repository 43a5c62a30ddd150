/*
 * OK-button handler for the flow quote's error alert; it does nothing of its own, so pressing it
 * only closes the alert.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class FlowAlertOkListener
  implements DialogInterface.OnClickListener
{
  final FlowPriceQuoteTask task;

  FlowAlertOkListener(FlowPriceQuoteTask paramFlowPriceQuoteTask)
  {
    this.task = paramFlowPriceQuoteTask;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
