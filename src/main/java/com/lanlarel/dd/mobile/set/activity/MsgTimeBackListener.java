/*
 * Click handler that calls saveTimes on SetMsgTimeActivity and then finishes it, so the save runs
 * while the activity is still open.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.view.View;

final class MsgTimeBackListener
  implements View.OnClickListener
{
  final SetMsgTimeActivity activity;

  MsgTimeBackListener(SetMsgTimeActivity paramSetMsgTimeActivity)
  {
    this.activity = paramSetMsgTimeActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.saveTimes();
    this.activity.finish();
  }
}
