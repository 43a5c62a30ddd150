/*
 * Collects touch strokes into one Path and draws it in black, six pixels wide; it can also render
 * the result into a bitmap. Touch events extend the path and mark it signed, onDraw paints the
 * path, and clear resets both. getSignatureBitmap reuses one bitmap, sized at the first call after
 * layout, and repaints the whole view into it on each call.
 */
package com.zaltedex.mpos.sdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 签名板：手指划过处画黑线；每划完一笔通知 SignTouchUpListener。
 */
public class SignatureView extends View {

    public interface SignTouchUpListener {
        void onSignTouchUp(View signView);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private SignTouchUpListener listener;
    private Bitmap bitmap;
    /**
     * Set only by a move, so a tap without dragging adds to the path but does not count as a
     * signature; only clear resets it.
     */
    private boolean signed;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
    }

    public void setSignTouchUpListener(SignTouchUpListener listener) {
        this.listener = listener;
    }

    public boolean hasSignature() {
        return signed;
    }

    public void clear() {
        path.reset();
        signed = false;
        invalidate();
    }

    /** 当前签名画成的图 */
    public Bitmap getSignatureBitmap() {
        // Before layout the size is zero, so no bitmap is made and null is returned; once made,
        // the bitmap keeps that first size even if the view is later resized.
        if (bitmap == null && getWidth() > 0 && getHeight() > 0) {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.eraseColor(Color.TRANSPARENT);
            // draw paints the background as well as onDraw's path, and erasing first keeps old
            // strokes out after a clear; every call returns the same bitmap, so an earlier result
            // changes too.
            draw(new Canvas(bitmap));
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction is not masked, so a second finger's pointer-down and pointer-up fall to
        // default and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Starts a new contour, so separate strokes are not joined by a line.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                signed = true;
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                if (listener != null) {
                    // Called after every stroke, including a tap that did not set signed.
                    listener.onSignTouchUp(this);
                }
                break;
            default:
                // Other actions, such as cancel, leave the path as it is and are not consumed.
                return false;
        }
        invalidate();
        // Returning true on ACTION_DOWN keeps the gesture's move and up events coming to this
        // view; invalidate makes onDraw repaint the path.
        return true;
    }
}
