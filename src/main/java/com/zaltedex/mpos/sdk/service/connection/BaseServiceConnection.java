/*
 * Sends one prepared message to a bound service as soon as the connection comes up. Callers first
 * store the message code, Bundle and optional reply Handler through setup or send, then bind.
 * onServiceConnected wraps the binder in a Messenger, builds the message from the stored values
 * and sends it. On disconnect the stored code and data are cleared.
 */
package com.zaltedex.mpos.sdk.service.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * <p>后台服务连接器</p>
 *
 */
public abstract class BaseServiceConnection implements ServiceConnection {
    protected Context context;

    private int what;
    private Bundle data;
    private Handler replyHandler;
    protected Messenger replyMessenger;
    protected Messenger serviceMessenger;
    protected String tag = "BaseServiceConnection";

    public BaseServiceConnection() {
        this.tag = this.getClass().getSimpleName();
    }

    /**
     * Same as setup with no reply Handler, so the service receives a null replyTo.
     */
    public void send(int what, Bundle data) {
        setup(what, data, null);
    }

    public void setup(int what, Bundle data, Handler replyHandler) {
        this.what = what;
        this.data = data;
        this.replyHandler = replyHandler;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        AppLogger.logDebug(tag, "onServiceConnected");
        // Without a reply Handler, replyMessenger stays null on a fresh connection, and the
        // service has nowhere to answer.
        if (null != replyHandler) {
            replyMessenger = new Messenger(replyHandler);
        }
        serviceMessenger = new Messenger(service);

        Message msg = Message.obtain(null, what);
        msg.replyTo = replyMessenger;
        msg.setData(data);

        if (!sendMessage(msg)) {
            AppLogger.logError(tag, "onServiceConnected failed.");
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        AppLogger.logDebug(tag, "onServiceDisconnected");
        what = -1;
        data = null;
        serviceMessenger = null;
    }

    /**
     * Returns false only when the remote send throws RemoteException. A null message or a missing
     * service Messenger sends nothing but still returns true.
     */
    public boolean sendMessage(Message msg) {
        boolean result = true;
        if (null != msg && null != serviceMessenger) {
            try {
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                result = false;
                AppLogger.logErrorWithThrowable(tag, "sendMessage, e={0}", e);
            }
        }
        return result;
    }

}
