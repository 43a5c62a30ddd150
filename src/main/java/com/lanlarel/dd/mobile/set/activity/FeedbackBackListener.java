/*
 * Click handler that finishes the SetFeedbackActivity given to its constructor, so tapping the
 * bound view closes that screen and returns to the previous one.
 */
package com.lanlarel.dd.mobile.set.activity;

import android.view.View;

final class FeedbackBackListener
  implements View.OnClickListener
{
  final SetFeedbackActivity activity;

  FeedbackBackListener(SetFeedbackActivity paramSetFeedbackActivity)
  {
    this.activity = paramSetFeedbackActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
