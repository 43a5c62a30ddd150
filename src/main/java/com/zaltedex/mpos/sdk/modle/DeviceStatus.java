/*
 * Two flags describing the device's key and signature storage state.
 */
package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;

/**
 * 设备状态
 * 
 *
 */
public class DeviceStatus implements Serializable{

	public boolean isKeyDownload;

	public boolean isElecSignFileFull;

}
