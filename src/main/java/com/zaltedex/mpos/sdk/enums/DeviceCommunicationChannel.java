package com.zaltedex.mpos.sdk.enums;

/**
 * 设备连接通道类型
 *
 */
public enum DeviceCommunicationChannel {
	/** 音频头 **/
	AUDIOJACK,
	/** 蓝牙 **/
	BLUETOOTH
}
