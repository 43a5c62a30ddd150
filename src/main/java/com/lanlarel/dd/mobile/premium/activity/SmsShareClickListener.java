/*
 * Closes the share popup and opens an SMS composer prefilled with the result screen's quote
 * message. The composer is addressed to the insured's mobile number when one is known.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SmsShareClickListener
  implements View.OnClickListener
{
  final PrecisionCal_End end;

  SmsShareClickListener(PrecisionCal_End paramPrecisionCal_End)
  {
    this.end = paramPrecisionCal_End;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.end.popupWindow.isShowing())
      this.end.popupWindow.dismiss();
    // The unaddressed composer is used when the number is empty or null; the equals call handles
    // null before the null check runs.
    if ((!"".equals(this.end.tempStringOne)) && (this.end.tempStringOne != null))
    {
      Uri localUri = Uri.parse("smsto:" + this.end.tempStringOne);
      Intent localIntent = new Intent("android.intent.action.VIEW", localUri);
      localIntent.putExtra("sms_body", this.end.tempStringTwo);
      this.end.startActivity(localIntent);
    }
    else
    {
      // With no recipient, the messaging MIME type picks the app, and the body still carries the
      // message.
      Intent localIntent = new Intent("android.intent.action.VIEW");
      localIntent.putExtra("sms_body", this.end.tempStringTwo);
      localIntent.setType("vnd.android-dir/mms-sms");
      this.end.startActivity(localIntent);
    }
  }
}
