/*
 * Focus listener that refreshes a CleanableEditText's clear icon whenever the field gains or loses
 * focus, ignoring the view and state passed in.
 */
package com.lanlarel.view;

import android.view.View;

final class ClearFocusListener
  implements View.OnFocusChangeListener
{
  final CleanableEditText editText;

  ClearFocusListener(CleanableEditText paramCleanableEditText)
  {
    this.editText = paramCleanableEditText;
  }

  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean)
  {
    this.editText.updateClearIcon();
  }
}
