/*
 * Trade progress states with codes 0, 10, 11 and 99. getEnumTypeByCode returns null, not a
 * default, for any other code, so callers must check the result.
 */
package com.zaltedex.mpos.sdk.enums;

/**
 * 交易状态枚举
 * 
 */
public enum TradeStatusEnum {

	PAY(0, "SwipCard"),
	SIGN(10, "Signature"),
	SUCCESS(11, "Success"),
	ERROR(99,"Error");

	int code;
	String desc;

	private TradeStatusEnum(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public final int getCode() {
		return code;
	}

	public final String getDesc() {
		return desc;
	}
	
	public static TradeStatusEnum getEnumTypeByCode(int code){
		for(TradeStatusEnum tse : values()){
			if(tse.code == code){
				return tse;
			}
		}
		return null;
	}

}
