/*
 * Current-period vehicle tax record: nested relief and payment objects plus the period's start and
 * end dates as strings, each with a getter and setter.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 当期车船税：减免、完税信息与税款所属起止期
 */
public class AnnualTaxVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both nested objects are null until set, and serializing this record requires DeRateVO and
	 * PaidVO to be Serializable too.
	 */
	private DeRateVO deRate;
	private PaidVO paid;
	/**
	 * The dates are plain text; no order between start and end is checked here.
	 */
	private String taxEndDate;
	private String taxStartDate;

	public DeRateVO getDeRate() {
		return deRate;
	}

	public void setDeRate(DeRateVO deRate) {
		this.deRate = deRate;
	}

	public PaidVO getPaid() {
		return paid;
	}

	public void setPaid(PaidVO paid) {
		this.paid = paid;
	}

	public String getTaxEndDate() {
		return taxEndDate;
	}

	public void setTaxEndDate(String taxEndDate) {
		this.taxEndDate = taxEndDate;
	}

	public String getTaxStartDate() {
		return taxStartDate;
	}

	public void setTaxStartDate(String taxStartDate) {
		this.taxStartDate = taxStartDate;
	}
}
