/*
 * Holds the SDK-wide application and session configuration, and wires them into the networking,
 * transaction and logging helpers. The constructor sets up Volley with the application and
 * publishes itself as the static instance. initialize then stores the session, creates AppConfig,
 * fills the static LogModel fields, starts log sending, gives TxnHelper the primary and backup
 * servers and the custom model, loads card bins and releases the TxnHelper lock. getInstance and
 * getDeviceId return null until a manager has been constructed.
 */
package com.zaltedex.mpos.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.zaltedex.mpos.sdk.modle.CustomModel;
import com.zaltedex.mpos.sdk.modle.SessionInfo;
import com.zaltedex.mpos.sdk.network.volley.VolleyController;
import com.zaltedex.mpos.sdk.txn.TxnHelper;
import com.zaltedex.mpos.sdk.utils.AppConfig;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.PackageUtils;
import com.zaltedex.mpos.sdk.utils.SdCardUtils;
import com.zaltedex.mpos.sdk.utils.logcat.LogCatManager;
import com.zaltedex.mpos.sdk.utils.logcat.LogModel;

import java.text.MessageFormat;

public class PosSdkManager {
    /**
     * Set by each constructor call, so a later construction replaces the instance that getInstance
     * and getDeviceId return.
     */
    private static PosSdkManager sInstance;

    private Application app;
    private static String version = "1.0";
    private static Gson gson;
    private SessionInfo config;

    public PosSdkManager(Application _app) {
        if (_app ==null)
            throw  new IllegalArgumentException("Application not be initialized");
        app = _app;

        VolleyController.init(app);

        // Assigned only after the null check and Volley setup, so a rejected Application never
        // becomes the instance.
        sInstance = this;
    }

    /**
     * @return 获取单例 注意： 能初始化后，才能调用该方法
     */
    public static PosSdkManager getInstance() {
        return sInstance;
    }

    public Context getContext() {
        if(app == null){
            AppLogger.logDebug("MPosSDKManager", "_app is null");
            return null;
        }

        return app.getApplicationContext();
    }

    /**
     * Rejects a null session, or one missing model or userName, before any state changes;
     * synchronized so two calls cannot interleave applying the config, loading card bins and
     * releasing the lock.
     */
    public synchronized void initialize(SessionInfo posSdkConfig){
        if (posSdkConfig==null || posSdkConfig.model ==null|| posSdkConfig.userName ==null)
            throw  new IllegalArgumentException("MPosSDKConfig not be initialized");

        // Runs before loadCardBins and releaseLock, so config, logging and server addresses are
        // already set when the lock is released.
        applyConfig(posSdkConfig);

        TxnHelper.loadCardBins();

        TxnHelper.releaseLock();
    }

    public CustomModel getCustomModel(){
        return config == null ? null : config.model;
    }

    public static String getDeviceId(){
        if(getInstance() != null && getInstance().getContext()!= null) {
            return AppConfig.getInstance(getInstance().getContext()).getPosServer();
        }
        return null;
    }

    public static Gson getGson(){
        // Created on the first call and reused by every later caller.
        if(gson == null){
            gson = new Gson();
        }
        return gson;
    }

    private void applyConfig(SessionInfo posSdkConfig) {
        config = posSdkConfig;

        initCommonUtils();

        setLogInfo(config.model);

        initDeviceChannel();

        TxnHelper.updateCustomInfo(config.model);
    }

    private void initCommonUtils() {
        // Called only to create the AppConfig instance for the application before the later steps
        // read from it.
        AppConfig.getInstance(app);
    }

    private void initDeviceChannel() {
        AppConfig appConfig = AppConfig.getInstance(app);
        TxnHelper.getInstance().setServers(appConfig.getPospServer(), appConfig.getPospBackupServer());
    }

    private void setLogInfo(CustomModel _custom){
        // MessageFormat treats the quoted '{' and '}' as literal braces, so each field becomes a
        // JSON-like string; for example, loginAccount a1 and merchantNo m9 give
        // {"loginName":"a1","merchantNo":"m9"}.
        LogModel.userInfo = MessageFormat.format("'{'\"loginName\":\"{0}\",\"merchantNo\":\"{1}\"'}'",_custom.loginAccount, _custom.merchantNo);
        LogModel.device = MessageFormat.format("'{'\"terminalNo\":\"{0}\",\"deviceId\":\"{1}\"'}'",_custom.terminalNo, _custom.deviceId);
        LogModel.mposVersion = PackageUtils.getVersionName(app);
        LogModel.phoneInfo = MessageFormat.format("'{'\"brand\":\"{0}\",\"model\":\"{1}\",\"releaseVersion\":\"{2}\",\"osName\":\"{3}\",\"networkType\":\"{4}\"'}'", Build.BRAND, Build.MODEL, Build.VERSION.RELEASE, "Android", SdCardUtils.getNetworkType(app));

        // Runs after every LogModel field above has been filled, so those fields are already set
        // when sending begins.
        LogCatManager.getInstance(app).startSending(AppConfig.getInstance(app).getLogServer());
    }
}
