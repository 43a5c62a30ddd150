/*
 * Adds a write-only request type to the fields it inherits from DataVO.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 知识库列表查询：请求类型
 */
public class SendSelectRiskClauseVo extends DataVO {

	/** 请求类型 */
	private String requestType;

	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}
}
