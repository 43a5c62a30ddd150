/*
 * Click handler that finishes the SetContentActivity given to its constructor, so tapping the
 * bound view closes that screen and returns to the previous one.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.view.View;

final class ContentBackListener
  implements View.OnClickListener
{
  final SetContentActivity activity;

  ContentBackListener(SetContentActivity paramSetContentActivity)
  {
    this.activity = paramSetContentActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
