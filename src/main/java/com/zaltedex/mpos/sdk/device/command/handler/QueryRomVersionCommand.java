/*
 * Reads the reader's firmware version and serial number after linking the bound device and reports
 * both strings together; getLibVersion is only logged.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * @ClassName: QueryRomVersionCommand
 * @Description: 查询设备固件版本及序列号
 */
public class QueryRomVersionCommand extends DeviceLinkCommand {

    /**
     * These fields persist across executes on the same instance: they start empty, and a failed
     * link or getDeviceInfo reports whatever the last success stored.
     */
    private String deviceVersion = "";

    private String deviceSerNum = "";

    @Override
    public void execute(Bundle parms, CommandCallback callback) throws Exception {
        AppLogger.logDebug(TAG, "device query rom version");

        // Without a link, no device query is made.
        if (!this.autoLinkDevice()) {
            callback.onResult(deviceVersion, deviceSerNum);
            return;
        }

        String version = this.manager.getLibVersion();
        AppLogger.logDebug(TAG, "device query rom version version:" + version);
        MPosManagerResult managerResult = this.manager.getDeviceInfo();
        if (managerResult != null && managerResult.result == 0) {
            deviceVersion = managerResult.userSoftVer;
            deviceSerNum = managerResult.deviceSN;
        }
        callback.onResult(deviceVersion, deviceSerNum);

    }

}
