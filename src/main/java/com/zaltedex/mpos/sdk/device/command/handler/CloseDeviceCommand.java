/*
 * Closes the reader through the attached manager with closeDevice(false), then reports 0 once that
 * call returns without throwing; nothing about the close is inspected.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * @ClassName: CloseDeviceCommand
 * @Description: 关闭设备
 */
public class CloseDeviceCommand extends DeviceLinkCommand {


    @Override
    public void execute(Bundle parms, CommandCallback callback) throws Exception {
        this.manager.closeDevice(false);
        AppLogger.logDebug("CloseDeviceCommand", "close device ........");
        callback.onResult(0);
    }

}
