/*
 * Draws one weekday header cell, 20 px high at the given width, with its weekday label from
 * CalendarResources centred horizontally on a background. Saturday and Sunday use the weekend
 * colours. Nothing is drawn until setDayOfWeek supplies a day.
 */
package com.lanlarel.android.claim.common.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Calendar;

public final class WeekdayView extends View {

    private Paint paint = new Paint();

    private RectF bounds = new RectF();

    /**
     * -1 means no day has been set yet; otherwise the field holds a Calendar day-of-week value
     * from 1 to 7.
     */
    private int dayOfWeek = -1;

    private boolean weekend = false;

    public WeekdayView(Context _context, int _width) {
        super(_context);

        setLayoutParams(new LinearLayout.LayoutParams(_width, 20));
    }

    public final void setDayOfWeek(int _dayOfWeek) {
        dayOfWeek = _dayOfWeek;

        weekend = false;
        // Uses java.util.Calendar constants, so callers must pass Calendar day numbers, which also
        // index the label table in CalendarResources.
        if (_dayOfWeek == Calendar.SATURDAY
                || _dayOfWeek == Calendar.SUNDAY) {
            weekend = true;
        }
    }

    protected final void onDraw(Canvas _canvas) {
        super.onDraw(_canvas);

        // our bounds, shrunk 1 pixel on each side
        //
        bounds.set(0, 0, getWidth(), getHeight());
        bounds.inset(1, 1);

        if (dayOfWeek != -1) {
            paint.setColor(CalendarResources.getHeaderBackgroundColor(weekend));
            _canvas.drawRect(bounds, paint);

            paint.setTypeface(null);
            paint.setTextSize(12);
            paint.setAntiAlias(true);
            paint.setFakeBoldText(true);
            paint.setColor(CalendarResources.getHeaderTextColor(weekend));

            int textHeight = (int) (-paint.ascent() + paint.descent());
            String text = CalendarResources.getWeekdayName(dayOfWeek);
            // Centres the label by taking the left edge plus half the width minus half the text
            // width.
            int textX = (int) bounds.left + ((int) bounds.width() >> 1)
                    - ((int) paint.measureText(text) >> 1);
            // The baseline sits one full text height (ascent plus descent) below the inset top,
            // plus 2 px.
            float textY = textHeight + bounds.top + 2;

            _canvas.drawText(text, textX, textY, paint);
        }
    }

}
