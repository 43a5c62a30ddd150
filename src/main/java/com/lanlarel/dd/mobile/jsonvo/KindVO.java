/*
 * One coverage line in a quick quote, filled through setters only.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 快速估价的投保险别
 */
public class KindVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The numeric fields are primitives, so any not set go out as 0 rather than being left out.
	 */
	private double amount;
	private double deductibleRate;
	private String kindCode;
	private String kindFlag;
	private String modeCode;
	/**
	 * quantity and unitAmount are stored apart from amount, and nothing here computes one from the
	 * others.
	 */
	private int quantity;
	private double unitAmount;

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setDeductibleRate(double deductibleRate) {
		this.deductibleRate = deductibleRate;
	}

	public void setKindCode(String kindCode) {
		this.kindCode = kindCode;
	}

	public void setKindFlag(String kindFlag) {
		this.kindFlag = kindFlag;
	}

	public void setModeCode(String modeCode) {
		this.modeCode = modeCode;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setUnitAmount(double unitAmount) {
		this.unitAmount = unitAmount;
	}
}
