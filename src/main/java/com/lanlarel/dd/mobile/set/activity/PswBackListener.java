/*
 * Click handler that finishes the SetPswActivity given to its constructor, so tapping the bound
 * view closes that screen.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.view.View;

final class PswBackListener
  implements View.OnClickListener
{
  final SetPswActivity activity;

  PswBackListener(SetPswActivity paramSetPswActivity)
  {
    this.activity = paramSetPswActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
