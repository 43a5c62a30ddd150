/*
 * Wraps a salesperson query reply: agent data in data, outcome code and message in result.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 销售人员查询应答
 */
public class SalesMainMsgVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private SalesAgentMsgsVO data;
	private ResultVO result;

	public SalesAgentMsgsVO getData() {
		return data;
	}

	public ResultVO getResult() {
		return result;
	}
}
