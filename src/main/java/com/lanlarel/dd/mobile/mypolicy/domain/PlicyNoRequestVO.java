/*
 * Request body carrying only the policy number to look up; it is placed as data in
 * PolicyInfomationSearchRequestVO.
 */
package com.lanlarel.dd.mobile.mypolicy.domain;

import java.io.Serializable;

/**
 * 按保单号查询的请求数据
 */
public class PlicyNoRequestVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String policyNo;

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
}
