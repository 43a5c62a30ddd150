/*
 * Common base for the SDK's Android services. onCreate records the subclass's simple name as the
 * log tag and loads the shared AppConfig, so subclasses must call super.onCreate before using
 * appConfig or the tag.
 */
package com.zaltedex.mpos.sdk.service;

import android.app.Service;

import com.zaltedex.mpos.sdk.utils.AppConfig;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * <p>所有Service的基类</p>
 */
public abstract class BaseService extends Service {
    protected AppConfig appConfig;
    private String tag;

    @Override
    public void onCreate() {
        super.onCreate();
        tag = this.getClass().getSimpleName();
        AppLogger.logDebug(tag, "onCreate");

        appConfig = AppConfig.getInstance(getApplication());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogger.logDebug(tag, "onDestroy");
    }

}
