/*
 * A payment notice's identity code, number and fee, all text and readable only, since there are no
 * setters.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 缴费通知单信息
 */
public class PaymentNoApplyResultDataVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String identityCode;
	private String payApplyNo;
	private String payFee;

	public String getIdentityCode() {
		return identityCode;
	}

	public String getPayApplyNo() {
		return payApplyNo;
	}

	/**
	 * payFee is text, so it needs parsing before any arithmetic.
	 */
	public String getPayFee() {
		return payFee;
	}
}
