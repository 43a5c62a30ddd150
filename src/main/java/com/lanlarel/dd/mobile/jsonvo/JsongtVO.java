/*
 * Wrapper that holds one DeviceInfoVO as its deviceInfo property and does not extend DataVO.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class JsongtVO{
	
	/** 设备对象 */
	DeviceInfoVO deviceInfo;

	public DeviceInfoVO getDeviceInfo() {
		return deviceInfo;
	}

	public void setDeviceInfo(DeviceInfoVO deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

}
