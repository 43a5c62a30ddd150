/*
 * EditText that records every TextWatcher registered on it, so clearTextWatchers can detach them
 * all at once. addTextChangedListener and removeTextChangedListener mirror each change into the
 * watchers list before passing it to EditText. clearTextWatchers removes each recorded watcher
 * from EditText and then drops the list.
 */
package com.lanlarel.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Iterator;

public class ExtendedEditText extends EditText
{
  private ArrayList<TextWatcher> watchers = null;

  public ExtendedEditText(Context paramContext)
  {
    super(paramContext);
  }

  public ExtendedEditText(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  public ExtendedEditText(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }

  @Override
  public void addTextChangedListener(TextWatcher paramTextWatcher)
  {
    if (this.watchers == null)
      this.watchers = new ArrayList<TextWatcher>();
    this.watchers.add(paramTextWatcher);
    super.addTextChangedListener(paramTextWatcher);
  }

  @Override
  public void removeTextChangedListener(TextWatcher paramTextWatcher)
  {
    if (this.watchers != null)
    {
      // indexOf finds only the first match, so a watcher added twice needs two removals to leave
      // the list.
      int i = this.watchers.indexOf(paramTextWatcher);
      if (i >= 0)
        this.watchers.remove(i);
    }
    super.removeTextChangedListener(paramTextWatcher);
  }

  public final void clearTextWatchers()
  {
    if (this.watchers != null)
    {
      Iterator<TextWatcher> localIterator = this.watchers.iterator();
      while (localIterator.hasNext())
        super.removeTextChangedListener(localIterator.next());
      this.watchers.clear();
      // The list is reset to null so the next addTextChangedListener starts a fresh one.
      this.watchers = null;
    }
  }
}
