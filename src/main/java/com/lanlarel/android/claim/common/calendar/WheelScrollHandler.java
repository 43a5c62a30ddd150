/*
 * Drives fling animations one message at a time. Each message advances the WheelView's Scroller
 * and scrolls the wheel by the distance moved since the previous step. The handler reposts the
 * message until the Scroller finishes, then ends the scroll in a way chosen by the message's what
 * value.
 */
package com.lanlarel.android.claim.common.calendar;

import android.os.Handler;
import android.os.Message;

final class WheelScrollHandler extends Handler {

    final WheelView wheel;

    WheelScrollHandler(WheelView _wheel) {
        super();

        wheel = _wheel;
    }

    public final void handleMessage(Message _message) {
        // Must run before getCurrY so the position reflects the elapsed time.
        wheel.scroller.computeScrollOffset();

        int currY = wheel.scroller.getCurrY();
        // Previous minus current, matching the sign onScroll passes to doScroll.
        int delta = wheel.lastScrollY - currY;

        wheel.lastScrollY = currY;

        if (delta != 0) {
            WheelView.doScroll(wheel, delta);
        }

        // stop the scroller once it has reached its final position
        //
        if (Math.abs(currY - wheel.scroller.getFinalY()) <= 0) {
            currY = wheel.scroller.getFinalY();
            wheel.scroller.forceFinished(true);
        }

        // The repost keeps the message's what value; once finished, 0 leads to finishScrolling and
        // any other value to stopScrolling.
        if (!wheel.scroller.isFinished()) {
            wheel.scrollHandler.sendEmptyMessage(_message.what);
        } else if (_message.what == 0) {
            wheel.finishScrolling();
        } else {
            wheel.stopScrolling();
        }
    }

}
