package com.zaltedex.mpos.sdk.device;

import com.zaltedex.mpos.sdk.modle.DeviceModel;

/**
 * <p>Description: <br>
 * <p>监听设备变化，DeviceModel
 */
public interface DeviceListener {

	/**
	 * device is Changed
	 * @param deviceModel deviceModel
     */
	void onDeviceChanged(DeviceModel deviceModel);
}
