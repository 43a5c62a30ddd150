/*
 * Starts clearing the M15 keys on the reader and answers later: execute only triggers clearM15Keys
 * and keeps the callback, and the listener methods report 0 on success or 1 on any error.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.ZalteDexReaderListeners;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * @ClassName: ClearM15KeysCommand
 * @Description: 清除M15密钥
 */
public class ClearM15KeysCommand extends DeviceLinkCommand implements ZalteDexReaderListeners.CLearM15KeysResultListener {

    /**
     * Set by execute and read by both listener methods, so execute must run before either of them
     * fires.
     */
    CommandCallback callback;

    @Override
    public void execute(Bundle parms, CommandCallback callback) {
        AppLogger.logDebug(TAG, "clearM15Keys 清除秘钥");
        manager.clearM15Keys();
        this.callback = callback;
    }

    @Override
    public void onClearM15KeysSucc() {
        AppLogger.logDebug(TAG, "clearM15Keys 清除秘钥 成功");
        try {
            // An exception from the callback is printed and swallowed here, so it never reaches
            // the listener's caller.
            callback.onResult(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(int errorCode, String message) {
        AppLogger.logDebug(TAG, "ClearKeysCommand 清除秘钥 失败:" + message);
        try {
            callback.onResult(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
