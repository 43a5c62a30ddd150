/*
 * One coverage line of a policy, with its money figures and a flag held as strings behind getters
 * only; PolicyInfoVO keeps a list of these in kind.
 */
package com.lanlarel.dd.mobile.mypolicy.domain;

import java.io.Serializable;

/**
 * 保单的险别
 */
public class IPolicyKindVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String kindName;
	/**
	 * The premium, amount and discount values are text, so totals across a policy's kinds must
	 * parse each one and handle null.
	 */
	private String premium;
	private String amount;
	private String benchmarkPremium;
	private String sumDiscount;
	private String kindFlag;

	public String getKindName() {
		return kindName;
	}

	public String getPremium() {
		return premium;
	}

	public String getAmount() {
		return amount;
	}

	public String getBenchmarkPremium() {
		return benchmarkPremium;
	}

	public String getSumDiscount() {
		return sumDiscount;
	}

	public String getKindFlag() {
		return kindFlag;
	}
}
