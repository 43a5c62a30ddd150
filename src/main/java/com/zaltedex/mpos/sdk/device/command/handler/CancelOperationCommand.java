/*
 * Cancels the reader's current operation through the attached manager, then reports 0; the
 * cancel's outcome is not checked, so 0 follows any cancel that returns without throwing.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * @ClassName: CancelOperationCommand
 * @Description: 取消设备操作
 */
public class CancelOperationCommand extends DeviceLinkCommand {
    @Override
    public void execute(Bundle parms, CommandCallback callback) throws Exception {
        AppLogger.logDebug(TAG, "device operate cancel");
        manager.cancel();
        callback.onResult(0);
    }

}
