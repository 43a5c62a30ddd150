/*
 * Turns touch gestures on a WheelView into scrolling by working directly on its package-visible
 * fields. A press stops a running scroll, and a drag scrolls by the finger's vertical movement. A
 * fling starts the wheel's Scroller and hands the animation to its scroll step messages.
 */
package com.lanlarel.android.claim.common.calendar;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelView wheel;

    WheelGestureListener(WheelView _wheel) {
        super();

        wheel = _wheel;
    }

    public final boolean onDown(MotionEvent _event) {
        boolean result = false;

        // A scroll is stopped, along with its queued step messages, only when one is in progress,
        // and only then is the down event claimed.
        if (wheel.isScrolling) {
            wheel.scroller.forceFinished(true);
            wheel.removeScrollMessages();
            result = true;
        }
        return (result);
    }

    public final boolean onScroll(MotionEvent _event1, MotionEvent _event2, final float _dx, final float _dy) {
        WheelView.startScrolling(wheel);
        // GestureDetector reports distanceY as old minus new, so negating it makes a downward drag
        // positive, the same sign WheelScrollHandler passes to doScroll.
        WheelView.doScroll(wheel, (int) -_dy);

        return (true);
    }

    public final boolean onFling(MotionEvent _event1, MotionEvent _event2, float _vx, float _vy) {
        // The fling starts from the wheel's absolute offset: item index times item height plus the
        // partial scroll offset.
        wheel.lastScrollY = (wheel.currentItem * wheel.getItemHeight() + wheel.scrollOffset);

        // A cyclic wheel gets the full int range in both directions; otherwise the position is
        // clamped to 0 through item count times item height.
        int maxY = (wheel.cyclic ? 0x7FFFFFFF : wheel.adapter.getItemCount() * wheel.getItemHeight());
        int minY = (wheel.cyclic ? -maxY : 0);

        // The vertical velocity is negated to keep the drag sign convention and is halved, which
        // shortens the fling.
        wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -_vy / 2, 0, 0, minY, maxY);

        WheelView.sendScrollStepMessage(wheel);

        return (true);
    }

}
