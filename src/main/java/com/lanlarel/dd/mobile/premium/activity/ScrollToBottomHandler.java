/*
 * Scrolls the activity's scroll view to its bottom when a message with what equal to 1 arrives;
 * any other message is ignored.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;

/**
 * Handler that scrolls the scroll view to the bottom
 */
final class ScrollToBottomHandler extends Handler {
    final PrecisionCal_Union activity;

    ScrollToBottomHandler(PrecisionCal_Union activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Only what is checked; arg fields and obj are not read.
        if (message.what == 1) {
            this.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    }
}
