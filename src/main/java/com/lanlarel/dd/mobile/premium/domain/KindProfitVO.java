/*
 * Holds a name and a rate for one insured kind, both as strings; the class has only getters, so
 * nothing in it assigns these fields.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 险别的赚一赔九（浮动）信息
 */
public class KindProfitVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String profitName;
	private String profitRate;

	public String getProfitName() {
		return profitName;
	}

	public String getProfitRate() {
		return profitRate;
	}
}
