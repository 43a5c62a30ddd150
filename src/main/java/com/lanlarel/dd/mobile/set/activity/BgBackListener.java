/*
 * Click handler that finishes the SetBgActivity passed to its constructor, closing that screen
 * when the bound view is tapped.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.view.View;

final class BgBackListener
  implements View.OnClickListener
{
  final SetBgActivity activity;

  BgBackListener(SetBgActivity paramSetBgActivity)
  {
    this.activity = paramSetBgActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
