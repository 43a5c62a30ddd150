/*
 * Work modes of the device: card reader (0) or pass-through (1). find falls back to READER for any
 * other code, so an unknown mode reads as reader mode. The setters change the shared constants for
 * the whole process.
 */
package com.zaltedex.mpos.sdk.enums;

/**
 * 设备工作模式枚举
 */
public enum DevicePatternEnum {

	/** 读卡器 **/
	READER(0, "读卡器"),
	/** 透传 **/
	POS(1, "透传");

	@SuppressWarnings("unused")
	private DevicePatternEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	private int code;

	private String desc;

	public final int getCode() {
		return code;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public static DevicePatternEnum find(int key) {
		for (DevicePatternEnum devicePatternEnum : DevicePatternEnum
				.values()) {
			if (devicePatternEnum.getCode() == key) {
				return devicePatternEnum;
			}
		}
		return READER;
	}
}
