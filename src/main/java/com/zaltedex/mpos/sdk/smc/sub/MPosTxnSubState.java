/*
 * Lists the sub-steps of a transaction as enum constants, each carrying a numeric code, a name
 * string equal to the constant's own name and a Chinese description; fromCode turns a stored code
 * back into its constant.
 */
package com.zaltedex.mpos.sdk.smc.sub;

public enum MPosTxnSubState {

	PACKAGING				(0, "PACKAGING", 			"打包报文"),
	MAC_CALCING				(1, "MAC_CALCING",			"计算MAC"),
	TXN_FILE_SAVING			(2, "TXN_FILE_SAVING",		"保存交易记录"),
	TRADING					(3, "TRADING", 				"交易中"),
	MAC_CHECKING			(4, "MAC_CHECKING", 		"校验MAC"),
	RESP_CHECKING			(5, "RESP_CHECKING", 		"响应处理中"),
	TXN_FILE_REMOVING		(6, "TXN_FILE_REMOVING", 	"删除交易记录"),
	UNKNOWN						(97, "UNKNOWN", 			"异常"),
	SUCCESS					(98, "SUCCESS", 			"成功"),
	FAILED					(99, "FAILED", 				"失败");
	
	private int code;
	private String name;
	private String desc;
	
	private MPosTxnSubState(int code, String name, String desc) {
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
	 * Scans values() in order, so an unmatched code such as 7 returns null rather than throwing,
	 * and callers must check for null.
	 */
	public static MPosTxnSubState fromCode(int code) {
		
		MPosTxnSubState[] states = values();
		int length = states.length;

		for (int i = 0; i < length; ++i) {
			MPosTxnSubState type = states[i];
			if (type.getCode() == code) {
				return type;
			}
		}

		return null;

	}
	
}
