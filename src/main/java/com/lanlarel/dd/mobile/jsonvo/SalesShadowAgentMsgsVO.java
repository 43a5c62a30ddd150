/*
 * One agency agreement: name, number and the default and current top commission, each also given
 * for a second kind marked TCI. All values are read-only text.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 代理协议
 */
public class SalesShadowAgentMsgsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agreementName;
	private String agreementNo;
	private String defaultTopcommission;
	/**
	 * The capitalised field name is used as is, so a field-named mapper matches only a key spelled
	 * the same way.
	 */
	private String TCIDefaultTopcommission;
	private String TCITopcommission;
	private String topcommission;

	public String getAgreementName() {
		return agreementName;
	}

	public String getAgreementNo() {
		return agreementNo;
	}

	public String getDefaultTopcommission() {
		return defaultTopcommission;
	}

	public String getTCIDefaultTopcommission() {
		return TCIDefaultTopcommission;
	}

	public String getTCITopcommission() {
		return TCITopcommission;
	}

	public String getTopcommission() {
		return topcommission;
	}
}
