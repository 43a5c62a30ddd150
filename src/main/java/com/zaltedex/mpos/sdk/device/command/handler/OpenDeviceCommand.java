/*
 * Opens a link to the reader over audio or Bluetooth, picked by the code in the bundle. It first
 * closes any current link and waits 2000 ms. openDevice gets the pattern code plus the parameter
 * and callback that selectParam and selectCallback pick for this mode and pattern. The callback
 * gets 0 on success and 1 otherwise.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.enums.DeviceLinkModeEnum;
import com.zaltedex.mpos.sdk.enums.DevicePatternEnum;

/**
 * 打开连接设备
 * 
 */
public class OpenDeviceCommand extends SecurityParamCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {

		MPosManagerResult managerResult = null;

		int mode = bundle.getInt("device_link_mode_code");
		int pattern = bundle.getInt("device_pattern");

		DeviceLinkModeEnum linkEnum = DeviceLinkModeEnum.find(mode);
		DevicePatternEnum patternEnum = DevicePatternEnum.find(pattern);

		// The close and the sleep run before the mode is checked, so they happen even when the
		// mode is neither audio nor Bluetooth and no open follows.
		manager.closeDevice(false);
		Thread.sleep(2000);
		if (DeviceLinkModeEnum.AUDIO.equals(linkEnum)) {
			// 0: 音频连接
			managerResult = manager.openDevice(0, null, patternEnum.getCode(), selectParam(linkEnum, patternEnum), selectCallback(linkEnum, patternEnum));
		} else if (DeviceLinkModeEnum.BLUETOOTH.equals(linkEnum)) {
			String mac = bundle.getString("device_mac");
			// A missing or empty MAC skips the open, so managerResult stays null and 1 is
			// reported.
			if (mac != null && mac.length() > 0) {
				// 1: 蓝牙连接
				managerResult = manager.openDevice(1, mac, patternEnum.getCode(), selectParam(linkEnum, patternEnum), selectCallback(linkEnum, patternEnum));
			}

		}
		if (managerResult == null || managerResult.result != 0) {
			commandCallback.onResult(1);
		} else {
			commandCallback.onResult(0);
		}
	}
}
