/*
 * Lists the top-level transaction states, each with a numeric code, a name and a Chinese
 * description. PRE_REVERSALING and POST_REVERSALING share the name "REVERSALING", so only the code
 * or the constant tells them apart.
 */
package com.zaltedex.mpos.sdk.smc.main;

public enum MPosTxnState {
	INIT(0, "INIT", "初始化"), DEVICE_CHECKING(1, "DEVICE_CHECKING", "检查外设"), REVERSAL_CHECKING(2,
			"REVERSAL_CHECKING", "检查冲正"), PRE_REVERSALING(3, "REVERSALING", "交易前冲正中"), SWIPING(4, "SWIPING", "刷卡中"), TRADING(
			5, "TRADING", "交易中"), WAIT_PWD(6, "WAIT_PWD", "等待输入密码"), POST_REVERSALING(7, "REVERSALING",
			"交易后冲正中"), SUCCESS(8, "SUCCESS", "成功"), FAILED(9, "FAILED", "失败");

	private int code;
	private String name;
	private String desc;

	MPosTxnState(int code, String name, String desc) {
		this.code = code;
		this.name = name;
		this.desc = desc;
	}

	public final int getCode() {
		return code;
	}

	public final String getName() {
		return name;
	}

	public final String getDesc() {
		return desc;
	}

	/**
	 * Linear search over the constants by code; returns null for a code no constant has, such as
	 * 10.
	 */
	public static MPosTxnState fromCode(int code) {
		for (MPosTxnState e : MPosTxnState.values()) {
			if (e.getCode() == code) {
				return e;
			}
		}
		return null;
	}
}
