/*
 * Loads server addresses and a debug switch once from config.properties in the app's assets and
 * keeps them in a lazily built, process-wide singleton. getInstance opens the asset stream and the
 * private constructor parses it. The constructor also pushes the debug flag into
 * AppLogger.enabled, so the first successful getInstance call decides whether logging is on.
 */
package com.zaltedex.mpos.sdk.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppConfig {

    private static String TAG = "Config";
    private static com.zaltedex.mpos.sdk.utils.AppConfig instance;
    private String posServer;
    private String o2oServer;
    private String logServer;
    private String pospServer;
    private String pospBackupServer;
    private boolean debugEnabled;
    

    /**
     * 读取配置文件
     * @param in
     */
    private AppConfig(InputStream in) {

        Properties prop = new Properties();
        try {
            prop.load(in);
            posServer = prop.getProperty("pos_server");
            o2oServer = prop.getProperty("o2o_server");
            logServer = prop.getProperty("log_server");
            pospServer = prop.getProperty("posp_server");
            pospBackupServer = prop.getProperty("posp_backup_server");
            // Boolean.valueOf is true only for a case-insensitive "true", so a missing or
            // different value turns debug, and with it all AppLogger output, off; missing server
            // keys leave their getters returning null.
            debugEnabled = Boolean.valueOf(prop.getProperty("debug"));

            // Set before the log call that follows, so that message appears only when debug is
            // true.
            AppLogger.enabled = debugEnabled;
            AppLogger.logDebugFormatted("Mpos", "debug:{0}", debugEnabled);
                
        } catch (IOException e) {
            // The unchecked rethrow escapes getInstance, which catches only IOException.
            throw new RuntimeException("加载配置文件失败");
        }
    }

	/**
	 * @return the posServer
	 */
	public String getPosServer() {
		return posServer;
	}

	/**
	 * @return the o2oServer
	 */
	public String getO2oServer() {
		return o2oServer;
	}
	

	/**
	 * @return the logServer
	 */
	public String getLogServer() {
		return logServer;
	}

	/**
	 * @return POSP主机(host:port)
	 */
	public String getPospServer() {
		return pospServer;
	}

	/**
	 * @return POSP备用主机(host:port)
	 */
	public String getPospBackupServer() {
		return pospBackupServer;
	}

	/**
     * 使用单例模式获取配置
     *
     * @param context
     * @return
     */
    public synchronized static AppConfig getInstance(Context context) {
    	
        // If the asset cannot be opened, the error is logged, instance stays null and null is
        // returned, so the next call tries again.
        if (instance == null) {
            InputStream in = null;
            try {
                in = context.getAssets().open("config.properties");
                instance = new AppConfig(in);
            } catch (IOException e) {
            	AppLogger.logErrorThrowable(TAG, e);
            } finally {
            	if(null != in) {
            		try {
            			in.close();
            		} catch (IOException e) {
            		}
            	}
            }
        }
        
        return instance;
    }

}
