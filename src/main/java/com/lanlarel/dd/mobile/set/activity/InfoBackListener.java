/*
 * Click handler that finishes the SetInfoActivity given to its constructor, so tapping the bound
 * view closes that screen.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.view.View;

final class InfoBackListener
  implements View.OnClickListener
{
  final SetInfoActivity activity;

  InfoBackListener(SetInfoActivity paramSetInfoActivity)
  {
    this.activity = paramSetInfoActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
