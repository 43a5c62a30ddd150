package com.zaltedex.mpos.sdk.device;

import android.os.Looper;
import android.os.Message;

import com.zaltedex.mpos.sdk.device.handler.ContextHandler;

/**
 * <p>Description: <br>
 * <p>设备相关的Handler
 */
public abstract class DeviceCommandHandler<T, P> extends ContextHandler<T> {

    public DeviceCommandHandler(final T context) {
        super(context);
    }

    /**
     * Constructor
     * @param context activity or fragment
     * @param looper  looper
     */
    public DeviceCommandHandler(final T context, final Looper looper) {
        super(context, looper);
    }

    /**
     * dispatch Message
     * arg1 == 1 marks a failed or empty result
     * @param context T context
     * @param msg msg
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void dispatchResult(final T context, final Message msg) {
            // arg1 is inverted: the task sets 1 when the result is null, so onSuccess gets the
            // failed or empty results and onFail gets the real ones.
            if (msg.arg1 == 1) {
                onSuccess(context, msg.what, (P) msg.obj);
            } else {
                onFail(context, msg.what, (P) msg.obj);
            }
    }

    /**
     * Default no-op; subclasses override only the branches they care about, keeping in mind the
     * inverted arg1 meaning above.
     */
    public void onSuccess(T context, int code, P result) {
    }

    public void onFail(T context,  int code, P result) {
    }
}
