/*
 * Names the link used to reach the reader: audio (1), Bluetooth (2), or UNKNOWN (-1) as the
 * fallback. find returns UNKNOWN when no code matches, so it never returns null. isEnable and
 * isAudio compare codes, not constants.
 */
package com.zaltedex.mpos.sdk.enums;

/**
 * 设备连接模式
 *
 */
public enum DeviceLinkModeEnum {
	/** 音频 **/
	AUDIO(0x01, "音频", "Audio"),
	/** 蓝牙 **/
	BLUETOOTH(0x02, "蓝牙", "Bluetooth"),
	/** 未知 **/
	UNKNOWN(-1, "", "Unknown");

	@SuppressWarnings("unused")
	private DeviceLinkModeEnum(int code, String desc, String descEn) {
		this.code = code;
		this.desc = desc;
		this.descEn = descEn;
	}

	private int code;

	private String desc;

	private String descEn;

	public final int getCode() {
		return code;
	}

	/**
	 * Enum constants are shared for the whole process, so setCode changes what find and isEnable
	 * give for that constant everywhere. For example, setting AUDIO's code to -1 makes
	 * AUDIO.isEnable() false.
	 */
	public final void setCode(int code) {
		this.code = code;
	}

	public final String getDesc() {
		return desc;
	}

	public final void setDesc(String desc) {
		this.desc = desc;
	}

	public static DeviceLinkModeEnum find(int key) {
		for (DeviceLinkModeEnum deviceLinkModeEnum : DeviceLinkModeEnum.values()) {
			if (deviceLinkModeEnum.getCode() == key) {
				return deviceLinkModeEnum;
			}
		}
		return UNKNOWN;
	}

	public final String getDescEn() {
		return descEn;
	}

	public final boolean isEnable() {
		return code != UNKNOWN.getCode();
	}

	public final boolean isAudio(){
		return code == AUDIO.getCode();
	}
}
