/*
 * Paints one day cell of a calendar grid: the day number over a background chosen by selection,
 * focus, touch press, holiday and underline flags. Days outside the displayed month are drawn
 * faded. The owner fills the cell with setDate, marks it with setSelected and registers a
 * DayClickListener, which is called on touch release or on the center or Enter key. getCalendar
 * turns the stored year, month and day back into a Calendar.
 */
package com.lanlarel.android.claim.common.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;

import java.util.Calendar;

public final class DayView extends View {
    /**
     * Length in milliseconds of the fade-in started on touch down; it is static, so it applies to
     * every DayView.
     */
    public static int animationDuration = 100;

    private int year = 0;

    private int month = 0;

    private int dayOfMonth = 0;

    private DayClickListener listener = null;

    private Paint paint = new Paint();

    private RectF bounds = new RectF();

    private String text = "";

    private boolean selected = false;

    private boolean inCurrentMonth = false;

    private boolean underlined = false;

    private boolean holiday = false;

    /**
     * Tracks touch state apart from View's own pressed state; it is set on ACTION_DOWN and cleared
     * on ACTION_UP or ACTION_CANCEL.
     */
    private boolean pressed = false;

    public DayView(Context _context, int _width, int _height) {
        super(_context);

        setFocusable(true);
        setLayoutParams(new LinearLayout.LayoutParams(_width, _height));
    }

    public final void setSelected(boolean _selected) {
        if (selected != _selected) {
            selected = _selected;

            invalidate();
        }
    }

    public final void setDate(int _year, int _month, int _day,
            boolean _underlined, boolean _holiday, int _currentMonth) {
        year = _year;
        month = _month;
        dayOfMonth = _day;
        text = Integer.toString(dayOfMonth);
        // Compares the month field alone; the year plays no part.
        inCurrentMonth = (month == _currentMonth);
        underlined = _underlined;
        holiday = _holiday;
    }

    public final void setListener(DayClickListener _listener) {
        listener = _listener;
    }

    private int getTextHeight() {
        return (int) (-paint.ascent() + paint.descent());
    }

    public final boolean onKeyDown(int _keyCode, KeyEvent _event) {
        boolean result = super.onKeyDown(_keyCode, _event);

        // Enter and D-pad center both fire the click listener, while the return value stays
        // whatever the superclass reported.
        if (_keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || _keyCode == KeyEvent.KEYCODE_ENTER) {
            dispatchDayClick();
        }
        return (result);
    }

    public final boolean onKeyUp(int _keyCode, KeyEvent _event) {
        boolean result = super.onKeyUp(_keyCode, _event);

        return (result);
    }

    private void dispatchDayClick() {
        if (listener != null)
            listener.onDayClick(this);
    }

    protected final void onFocusChanged(boolean _gainFocus, int _direction,
            Rect _previouslyFocusedRect) {
        super.onFocusChanged(_gainFocus, _direction, _previouslyFocusedRect);

        // Focus changes the background gradient and the text colour, so the cell must be redrawn.
        invalidate();
    }

    public final Calendar getCalendar() {
        Calendar result = Calendar.getInstance();

        // Clearing first zeroes the time-of-day fields, so the result is midnight of the stored
        // date; the month goes straight into Calendar.MONTH, which counts from 0.
        result.clear();
        result.set(Calendar.YEAR, year);
        result.set(Calendar.MONTH, month);
        result.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        return (result);
    }

    protected final void onDraw(Canvas _canvas) {
        super.onDraw(_canvas);

        // our bounds, shrunk 1 pixel on each side
        //
        bounds.set(0, 0, getWidth(), getHeight());
        bounds.inset(1, 1);

        // draw our background
        //
        boolean highlighted = (isFocused() || pressed);

        if (selected || highlighted) {
            LinearGradient gradient = null;

            if (highlighted) {
                gradient = new LinearGradient(bounds.left, 0, bounds.right, 0,
                        0xFFAA5500, 0xFFFFDDBB, Shader.TileMode.CLAMP);
            }

            if (selected) {
                // Assigned after the highlight gradient, so a selected cell keeps its selection
                // gradient even while it is focused or pressed.
                gradient = new LinearGradient(bounds.left, 0, bounds.right, 0,
                        0xFF225599, 0xFFBBDDFF, Shader.TileMode.CLAMP);
            }

            if (gradient != null) {
                paint.setShader(gradient);
                _canvas.drawRect(bounds, paint);
            }
            paint.setShader(null);
        } else {
            int color = CalendarResources.getDayBackgroundColor(holiday,
                    underlined);

            paint.setColor(color);

            // setAlpha must follow setColor because setColor also replaces the alpha; 136 of 255
            // draws days outside the current month at about half opacity.
            if (!inCurrentMonth)
                paint.setAlpha(136);

            _canvas.drawRect(bounds, paint);
        }

        // draw the text centered in our bounds
        //
        paint.setTypeface(null);
        paint.setAntiAlias(true);
        paint.setShader(null);
        paint.setFakeBoldText(true);
        paint.setTextSize(22);
        paint.setUnderlineText(false);

        if (underlined) {
            paint.setUnderlineText(true);
        }
        // Together with the shift below, this centres the number horizontally; for example, bounds
        // 1 to 59 (width 58) and text 20 px wide give 59 - 20 - (29 - 10) = 20, which equals 1 +
        // (58 - 20) / 2.
        int textX = (int) bounds.right - (int) paint.measureText(text);
        // With its shift below, the baseline lands at the cell's middle plus half of ascent minus
        // descent, so the glyph box is centred vertically.
        int textY = (int) bounds.bottom + (int) -paint.ascent()
                - getTextHeight();

        textX -= (((int) bounds.width() >> 1) - ((int) paint.measureText(text) >> 1));
        textY -= (((int) bounds.height() >> 1) - (getTextHeight() >> 1));

        if (selected || highlighted) {
            if (selected) {
                paint.setColor(0xFF001122);
            }
            if (highlighted) {
                // Applied after the selected colour, so the highlight text colour wins when both
                // apply, which is the reverse of the background order.
                paint.setColor(0xFF221100);
            }
        } else {
            paint.setColor(CalendarResources.getDayTextColor(holiday,
                    underlined));
        }
        if (!inCurrentMonth)
            paint.setAlpha(136);

        _canvas.drawText(text, textX, textY + 1, paint);

        // Underline is reset so later uses of this Paint start without it; the other text settings
        // are set fresh on every draw.
        paint.setUnderlineText(false);
    }

    public final boolean onTouchEvent(MotionEvent _event) {
        boolean result = false;

        // "pressed" animation
        //
        if (_event.getAction() == MotionEvent.ACTION_DOWN) {
            pressed = true;
            invalidate();

            // Fades the cell from half to full opacity over animationDuration milliseconds as
            // press feedback.
            AlphaAnimation in = new AlphaAnimation(0.5f, 1.0f);
            in.setDuration(animationDuration);
            in.startNow();
            startAnimation(in);
            // Claiming the down event is what lets this view receive the later UP or CANCEL events
            // of the same gesture.
            result = true;
        }
        if (_event.getAction() == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            invalidate();
            result = true;
        }
        // Release clears the pressed look and fires the listener, whereas CANCEL above only clears
        // the pressed look.
        if (_event.getAction() == MotionEvent.ACTION_UP) {
            pressed = false;
            invalidate();
            dispatchDayClick();
            result = true;
        }
        return (result);
    }

}
