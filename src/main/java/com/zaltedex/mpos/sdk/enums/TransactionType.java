/*
 * Transaction types with numeric codes and Chinese names. find returns UNKNOWN (code 999) when no
 * code matches.
 */
package com.zaltedex.mpos.sdk.enums;

/**
 * 交易类型
 */
public enum TransactionType {
	
	SALE(0x01,"消费"),
	VOIDSALE(0x02,"撤销"),
	REFUND(0x03,"退货"),
	UNKNOWN(999,"未知");
	
	
	private TransactionType(int code, String name) {
		this.code = code;
		this.name = name;
	}

	private int code;
	
	private String name;
	
	public final int getCode() {
		return code;
	}

	public final void setCode(int code) {
		this.code = code;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}
	
	public static TransactionType find(int transactionCode) {
		for (TransactionType transactionType : TransactionType.values()) {
			if (transactionType.getCode() == transactionCode) {
				return transactionType;
			}
		}
		return UNKNOWN;
	}
	
	/**
	 * Maps codes 1, 2 and 3 to the strings "00200", "00210" and "00500". Any other code, including
	 * UNKNOWN's 999, gives an empty string rather than null.
	 */
	public static String getPospTransTypeCode(int transactionCode) {
		String result = "";
		if(transactionCode == SALE.getCode()) {
			result = "00200";
		} else if(transactionCode == VOIDSALE.getCode()) {
			result = "00210";
		} else if(transactionCode == REFUND.getCode()) {
			result = "00500";
		} 
		
		return result;
	}
}
