/*
 * Background service that receives commands from bound clients through a Messenger backed by
 * IncomingHandler, and forwards log output to the configured log server while it runs. onCreate
 * runs the base setup, then builds the Messenger and starts log sending. onBind hands clients that
 * Messenger's binder, and onDestroy stops log sending.
 */
package com.zaltedex.mpos.sdk.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;

import com.zaltedex.mpos.sdk.utils.AppConfig;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.logcat.LogCatManager;

/**
 * <p>MPOS的SDK的后台服务</p>
 *
 */
public class MPosService extends BaseService {
    private String tag = "MPosService";
    Messenger messenger;
    private final IncomingHandler incomingHandler = new IncomingHandler(this);
    LogCatManager logger;

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }

    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.logDebug(tag, "onBind");
        return messenger.getBinder();
    }

    @Override
    public void onDestroy() {
        if (null != logger) {
            logger.stopSend();
        }
    }

    private void initialize() {
        // Built only once, so a second initialize keeps the existing Messenger.
        if (messenger == null) {
            messenger = new Messenger(incomingHandler);
        }

        /* 日志服务开启 */
        logger = LogCatManager.getInstance(this);
        logger.startSending(AppConfig.getInstance(this).getLogServer());
    }

    public Messenger getMessenger() {
        return messenger;
    }
}
