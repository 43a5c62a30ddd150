/*
 * Reply envelope for the policy-detail query, exposing a ResultVO status and the PolicyInfoVO
 * payload through getters only; either can be null if absent.
 */
package com.lanlarel.dd.mobile.mypolicy.domain;

import com.lanlarel.dd.mobile.jsonvo.ResultVO;

import java.io.Serializable;

/**
 * 保单详情查询应答
 */
public class PolicyInfomationSearchResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private ResultVO result;
	private PolicyInfoVO data;

	public ResultVO getResult() {
		return result;
	}

	public PolicyInfoVO getData() {
		return data;
	}
}
