/*
 * Pairs the quick-quote data with the outcome in result; both are read-only and set by a mapper.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 快速估价应答
 */
public class ResultGetQuoteVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private EasyQuoteResVO data;
	private ResultVO result;

	public EasyQuoteResVO getData() {
		return data;
	}

	public ResultVO getResult() {
		return result;
	}
}
