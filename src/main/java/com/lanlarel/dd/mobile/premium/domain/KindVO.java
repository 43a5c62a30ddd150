/*
 * Describes one insured kind in a precise quote, and PreciseQuoteRequestVO carries a list of these
 * as its kinds. Every amount, rate and premium is kept as a string, and the class does no parsing
 * or arithmetic, so any format checks happen wherever the values are produced or read. Some fields
 * can be both set and read (amount, deductibleRate, kindCode, kindFlag, modeCode, quantity,
 * unitAmount, value), while others have getters only (benchmarkPremium, disCountRate, premium,
 * profits) and are never assigned by this class.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 精确报价的投保险别
 */
public class KindVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String benchmarkPremium;
	private String deductibleRate;
	private String disCountRate;
	private String kindCode;
	private String kindFlag;
	private String modeCode;
	private String premium;
	/**
	 * Null until the object is filled from outside, because the class has no setter for it;
	 * iterate only after a null check.
	 */
	private List<KindProfitVO> profits;
	private String quantity;
	private String unitAmount;
	private String value;
	/**
	 * Write-only from the class's side, because a setter exists but no getter.
	 */
	private String kindName;

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getBenchmarkPremium() {
		return benchmarkPremium;
	}

	public String getDeductibleRate() {
		return deductibleRate;
	}

	public void setDeductibleRate(String deductibleRate) {
		this.deductibleRate = deductibleRate;
	}

	public String getDisCountRate() {
		return disCountRate;
	}

	public String getKindCode() {
		return kindCode;
	}

	public void setKindCode(String kindCode) {
		this.kindCode = kindCode;
	}

	public String getKindFlag() {
		return kindFlag;
	}

	public void setKindFlag(String kindFlag) {
		this.kindFlag = kindFlag;
	}

	public String getModeCode() {
		return modeCode;
	}

	public void setModeCode(String modeCode) {
		this.modeCode = modeCode;
	}

	public String getPremium() {
		return premium;
	}

	public List<KindProfitVO> getProfits() {
		return profits;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public String getUnitAmount() {
		return unitAmount;
	}

	public void setUnitAmount(String unitAmount) {
		this.unitAmount = unitAmount;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setKindName(String kindName) {
		this.kindName = kindName;
	}
}
