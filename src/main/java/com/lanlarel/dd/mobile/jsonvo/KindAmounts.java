/*
 * One coverage level, readable through getters only.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 险别档次：是否折算地区（"1"/"0"）、保额与保额文字
 */
public class KindAmounts implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 是否费率折算地区 */
	private String isFeeArea;

	/** 保额 */
	private String amount;

	/** 保额文字 */
	private String amountStr;

	public String getIsFeeArea() {
		return isFeeArea;
	}

	/**
	 * amount and amountStr are separate fields, and nothing keeps the text in line with the value.
	 */
	public String getAmount() {
		return amount;
	}

	public String getAmountStr() {
		return amountStr;
	}
}
