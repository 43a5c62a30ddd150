/*
 * Click handler that finishes the SetHelpActivity given to its constructor, so tapping the bound
 * view closes that screen.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.view.View;

final class HelpBackListener
  implements View.OnClickListener
{
  final SetHelpActivity activity;

  HelpBackListener(SetHelpActivity paramSetHelpActivity)
  {
    this.activity = paramSetHelpActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
