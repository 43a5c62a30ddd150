/*
 * Shared base for the service's background workers. It keeps the context, the request Bundle, two
 * Messengers and the AppConfig loaded from the context, and sets the log tag to the subclass's
 * simple name. The two-argument constructor leaves both Messengers null, so workers built that way
 * send no replies.
 */
package com.zaltedex.mpos.sdk.service.sync;

import android.content.Context;
import android.os.Bundle;
import android.os.Messenger;

import com.zaltedex.mpos.sdk.utils.AppConfig;

/**
 * <p>自定义操作处理器的基类</p>
 */
public abstract class BaseProcessor {
    protected String tag = "BaseProcessor";
    protected Context context;
    protected AppConfig helper;

    protected Bundle data;
    protected Messenger replyMessenger;
    protected Messenger serviceMessenger;

    public BaseProcessor(Context context, Bundle data, Messenger replyMessenger,
                         Messenger serviceMessenger) {
        this.tag = this.getClass().getSimpleName();

        this.context = context;
        this.data = data;
        this.replyMessenger = replyMessenger;
        this.serviceMessenger = serviceMessenger;

        initHelper();
    }

    public BaseProcessor(Context context, Bundle data) {
        this(context, data, null, null);
    }

    private void initHelper() {
        helper = AppConfig.getInstance(context);
    }

}
