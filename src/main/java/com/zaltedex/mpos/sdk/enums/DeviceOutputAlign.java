/*
 * Alignment options for device output, with codes 0 to 2. find returns LEFT for any code it does
 * not match; for example, find(5) gives LEFT. toByte narrows the code to a byte.
 */
package com.zaltedex.mpos.sdk.enums;

/**
 * 设备输出对齐方式
 *
 */
public enum DeviceOutputAlign {
	CENTER(0, "居中对齐"),
	LEFT(1, "左对齐"),
	RIGHT(2, "右对齐");

	private DeviceOutputAlign(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public static DeviceOutputAlign find(int key) {
		for (DeviceOutputAlign align : DeviceOutputAlign.values()) {
			if (align.getCode() == key) {
				return align;
			}
		}
		return LEFT;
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

	public final byte toByte(){
		return (byte)getCode();
	}
}
