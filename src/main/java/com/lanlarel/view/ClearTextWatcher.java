/*
 * TextWatcher that refreshes a CleanableEditText's clear icon after each edit. The icon appears
 * once the text is non-empty and disappears when the field is emptied.
 */
package com.lanlarel.view;

import android.text.Editable;
import android.text.TextWatcher;

final class ClearTextWatcher
  implements TextWatcher
{
  final CleanableEditText editText;

  ClearTextWatcher(CleanableEditText paramCleanableEditText)
  {
    this.editText = paramCleanableEditText;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
    this.editText.updateClearIcon();
  }

  /**
   * The other two callbacks stay empty because updateClearIcon only needs the final text length.
   */
  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
