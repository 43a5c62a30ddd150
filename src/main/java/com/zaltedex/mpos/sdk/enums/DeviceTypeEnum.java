/*
 * Maps device model codes to constants and to the features each model supports. Codes run from
 * 0x01 to 0x05, then VI uses 0x07, so 0x06 resolves to UNKNOWN. find returns UNKNOWN (-1) for any
 * unmatched code.
 */
package com.zaltedex.mpos.sdk.enums;

public enum DeviceTypeEnum {

	I(0x01,"M1-A"), II(0x02,"M2-A"), III(0x03,"M3-L1"), IV(0x04,"M3-A1"), V(0x05,"M35"),VI(0x07,"M15"), UNKNOWN(-1, "");

	private DeviceTypeEnum(int code, String desc) {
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

	public static DeviceTypeEnum find(int key) {
		for (DeviceTypeEnum deviceType : DeviceTypeEnum.values()) {
			if (deviceType.getCode() == key) {
				return deviceType;
			}
		}
		return UNKNOWN;
	}
	
	/**
	 * Key download applies to III, IV, V and VI. Room upgrade applies to III and V, and
	 * pass-through and custom print to III and IV. For example, find(0x02) gives II, for which
	 * every check here is false.
	 */
	public final boolean needKeyDownload(){
		return code == III.getCode() || code == IV.getCode() || code == V.getCode()|| code == VI.getCode();
	}
	
	public final boolean supportRoomUpgrade(){
		return code == III.getCode() || code == V.getCode();
	}
	
	public final boolean supportPassthrough(){
		return code == III.getCode() || code == IV.getCode();
	}
	
	public final boolean supportCustomPrint(){
		return code == III.getCode() || code == IV.getCode();
	}
	
	public final boolean isEnable(){
		return getCode() != UNKNOWN.getCode();
	}
	
}
