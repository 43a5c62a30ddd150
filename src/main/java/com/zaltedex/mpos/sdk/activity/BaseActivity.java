/*
 * Gives every SDK screen a log tag and guarded helpers that subscribe the screen to the default
 * EventBus and unsubscribe it. Subclasses call registerEventBus and unregisterEventBus at matching
 * points in their lifecycle.
 */
package com.zaltedex.mpos.sdk.activity;

import android.app.Activity;

import de.greenrobot.event.EventBus;

/**
 * SDK界面基类：日志标签为类名，订阅/退订界面事件(SwitchState、ToggleState、ValueState)。
 */
public class BaseActivity extends Activity {
    /**
     * Uses the runtime class, so each subclass gets its own simple name as the tag rather than
     * BaseActivity.
     */
    protected String tag = getClass().getSimpleName();

    protected void registerEventBus() {
        // The isRegistered check makes repeated calls harmless; without it, EventBus rejects a
        // second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
