/*
 * Request envelope for the policy-detail query, pairing a HeadVO header with a PlicyNoRequestVO
 * body; both are write-only here and null until their setters run.
 */
package com.lanlarel.dd.mobile.mypolicy.domain;

import com.lanlarel.dd.mobile.jsonvo.HeadVO;

import java.io.Serializable;

/**
 * 保单详情查询请求
 */
public class PolicyInfomationSearchRequestVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private HeadVO head;
	private PlicyNoRequestVO data;

	public void setHead(HeadVO head) {
		this.head = head;
	}

	public void setData(PlicyNoRequestVO data) {
		this.data = data;
	}
}
