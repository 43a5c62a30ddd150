/*
 * EditText that shows the login_delete drawable at its right edge while it holds text, and empties
 * itself when a touch is released over that icon. init attaches a ClearTextWatcher and a
 * ClearFocusListener. Both call updateClearIcon, so the icon is refreshed after each text change
 * and each focus change. onTouchEvent counts a hit when the raw touch point lies in the rightmost
 * 50 pixels of the view's global visible rectangle.
 */
package com.lanlarel.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.lanlarel.dd.mobile.R;

public class CleanableEditText extends EditText
{
  ClearListener clearListener;
  private Drawable clearIcon;
  private Context context;

  public CleanableEditText(Context paramContext)
  {
    super(paramContext);
    this.context = paramContext;
    init();
  }

  public CleanableEditText(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.context = paramContext;
    init();
  }

  public CleanableEditText(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    this.context = paramContext;
    init();
  }

  private void init()
  {
    this.clearIcon = this.context.getResources().getDrawable(R.drawable.login_delete);
    this.clearListener = null;
    addTextChangedListener(new ClearTextWatcher(this));
    setOnFocusChangeListener(new ClearFocusListener(this));
  }

  public final void updateClearIcon()
  {
    // This sets all four compound drawables at once, so any left, top or bottom drawable set
    // elsewhere is removed here.
    if (length() > 0)
      setCompoundDrawablesWithIntrinsicBounds(null, null, this.clearIcon, null);
    else
      setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    Rect localRect;
    // Clears the text when the touch is released over the right-hand clear icon
    if ((getCompoundDrawables()[2] != null) && (paramMotionEvent.getAction() == 1))
    {
      int i = (int)paramMotionEvent.getRawX();
      int j = (int)paramMotionEvent.getRawY();
      localRect = new Rect();
      getGlobalVisibleRect(localRect);
      // For example, a visible rectangle spanning x 100..400 on screen becomes 350..400. Only
      // touches in those last 50 raw pixels clear the text, whatever the screen density.
      localRect.left = (localRect.right - 50);
      if (localRect.contains(i, j))
        setText("");
    }
    // The event still reaches EditText, so cursor placement and focus behave as usual, even on the
    // touch that clears the text.
    return super.onTouchEvent(paramMotionEvent);
  }

  @Override
  protected void finalize()
    throws Throwable
  {
    this.clearIcon = null;
    super.finalize();
  }
}
