/*
 * Switches the bound reader to the work mode given in the bundle and records the new pattern on
 * the device model when the reader accepts it. Codes are mapped to enums and the bound device and
 * its MAC are checked. switchWorkMode then gets the MAC, the pattern code, and the parameter and
 * callback chosen by SecurityParamCommand.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.DeviceManager;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DevicePatternEnum;
import com.zaltedex.mpos.sdk.modle.DeviceModel;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * @ClassName: SwitchWorkModeCommand
 * @Description: 切换工作模式
 */
public class SwitchWorkModeCommand extends SecurityParamCommand {

    @Override
    public void execute(Bundle paramData, CommandCallback callback) throws Exception {
        AppLogger.logDebug(TAG, "device SwitchWorkMode");
        // getInt gives 0 for an absent key, so missing entries look up code 0.
        int modeId = paramData.getInt("device_link_mode_code");
        int patternId = paramData.getInt("device_pattern");
        DeviceLinkModeEnum linkMode = DeviceLinkModeEnum.find(modeId);
        DevicePatternEnum pattern = DevicePatternEnum.find(patternId);

        DeviceModel device = DeviceManager.getInstance().getDeviceModel();
        if (device == null) {
            callback.onResult(1);
            return;
        }

        String deviceMAC = device.getDeviceMAC();
        if (deviceMAC == null || deviceMAC.length() == 0) {
            callback.onResult(1);
            return;
        }

        // The first argument is fixed at 1 whatever linkMode is; pattern must not be null here,
        // since getCode is called on it.
        MPosManagerResult managerResult = manager.switchWorkMode(1, deviceMAC, pattern.getCode(), selectParam(linkMode, pattern), selectCallback(linkMode, pattern));
        if (managerResult != null && managerResult.result == 0) {
            // Updated only on success, so a failed switch leaves the stored pattern unchanged.
            device.setDevicePattern(pattern);
            callback.onResult(0);
            AppLogger.logDebug("SwitchWorkModeCommand", "OK");
        } else {
            callback.onResult(1);
        }
    }
}
