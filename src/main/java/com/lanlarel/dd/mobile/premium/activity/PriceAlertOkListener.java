/*
 * OK-button handler for the discount quote's error alert; it does nothing of its own, so pressing
 * it only closes the alert.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class PriceAlertOkListener
  implements DialogInterface.OnClickListener
{
  final PriceQuoteTask task;

  PriceAlertOkListener(PriceQuoteTask paramPriceQuoteTask)
  {
    this.task = paramPriceQuoteTask;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
