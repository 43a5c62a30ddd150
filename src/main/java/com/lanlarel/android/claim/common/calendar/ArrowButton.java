/*
 * Draws a Button with a hand-drawn horizontal arrow on top of the normal button rendering. The
 * arrow points left or right according to the ArrowDirection given at construction, and with none
 * only the plain button is drawn. The arrow geometry is recomputed from the current size on each
 * draw. The arrow turns a darker colour while the button is pressed or focused.
 */
package com.lanlarel.android.claim.common.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.Button;

public final class ArrowButton extends Button {

    /**
     * The Paint and both rectangles are kept as fields and reset in onDraw, so drawing allocates
     * no objects.
     */
    private Paint paint = new Paint();

    private RectF insetBounds = new RectF();

    private RectF bounds = new RectF();

    private ArrowDirection direction = ArrowDirection.none;

    public ArrowButton(Context _context, ArrowDirection _direction) {
        super(_context);

        direction = _direction;
    }

    public final void onDraw(final Canvas _canvas) {
        super.onDraw(_canvas);

        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // The drawing area is the view minus 6 px on each side, 4 px at the top and 8 px at the
        // bottom; for example, a 100x50 button gives left 6, right 94, top 4 and bottom 42.
        bounds.set(0, 0, getWidth(), getHeight());

        bounds.left += 6;
        bounds.right -= 6;
        bounds.top += 4;
        bounds.bottom -= 8;

        if (direction != ArrowDirection.none) {
            paint.setStrokeWidth(5);
            paint.setColor(0xFFAAAAAA);

            if (isPressed() || isFocused()) {
                paint.setColor(0xFF442200);
            }
            // Draw the arrow shaft, then its head on the pointing side
            //
            insetBounds.set(bounds);
            // Shrinks a further 15 px horizontally and 5 px vertically, so in the 100x50 example
            // the shaft runs from x 21 to 79 at y 23, and the head strokes reach y 9 and y 37.
            insetBounds.inset(15, 5);

            _canvas.drawLine(insetBounds.left, insetBounds.centerY(),
                    insetBounds.right, insetBounds.centerY(), paint);

            if (direction == ArrowDirection.arrowRight) {
                // Two strokes run from the tip back 6 px to the inset top and bottom, forming the
                // head.
                _canvas.drawLine(insetBounds.right, insetBounds.centerY(),
                        insetBounds.right - 6, insetBounds.top, paint);
                _canvas.drawLine(insetBounds.right, insetBounds.centerY(),
                        insetBounds.right - 6, insetBounds.bottom, paint);
            }
            if (direction == ArrowDirection.arrowLeft) {
                _canvas.drawLine(insetBounds.left, insetBounds.centerY(),
                        insetBounds.left + 6, insetBounds.top, paint);
                _canvas.drawLine(insetBounds.left, insetBounds.centerY(),
                        insetBounds.left + 6, insetBounds.bottom, paint);
            }
        }
    }

}
