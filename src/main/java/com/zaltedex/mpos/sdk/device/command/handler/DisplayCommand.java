/*
 * Shows text on the reader screen: for non-empty contentToDisplay it links the bound device and
 * calls displayLines with displayTime. It reports 0 when the result is 0, else 1; any exception is
 * logged and also reported as 1.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;
import android.text.TextUtils;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * @ClassName: DisplayCommand
 * @Description: 设备屏幕显示指令
 */
public class DisplayCommand extends DeviceLinkCommand {
    @Override
    public void execute(Bundle parms, CommandCallback callback) throws Exception {
        AppLogger.logDebug(TAG, "device display");
        String showContent = parms.getString("contentToDisplay");
        // getInt yields 0 when displayTime is absent.
        int lastTime = parms.getInt("displayTime");

        // Null or empty content skips the device and makes no callback at all.
        if (!TextUtils.isEmpty(showContent)) {
            try {
                long start = System.currentTimeMillis();
                this.autoLinkDevice();
                MPosManagerResult r = this.manager.displayLines(1, 1, showContent, true, lastTime, 10);
                long end = System.currentTimeMillis();
                // Whole seconds by integer division, e.g. 1800 ms logs 1.
                AppLogger.logDebug(this.TAG, "device display interval:" + (end - start) / 1000);
                if (r != null && r.result == 0) {
                    callback.onResult(0);
                    return;
                }

            } catch (Exception e) {
                AppLogger.logError(this.TAG, e.getMessage());

            }
            callback.onResult(1);
        }
    }

}
