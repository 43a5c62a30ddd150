package com.zaltedex.mpos.sdk.enums;

/**
 * 设备连接模式
 *
 */
public enum DeviceCommunicationMode {
	/** 主从式 **/
	MASTERSLAVE,
	/** 双工式 **/
	DUPLEX
}
