/*
 * Knowledge-base entry with a product name and page url, both read-only.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 知识库条目：产品名称与页面地址
 */
public class RiskClauseVO {

	/** 产品名称 */
	private String productName;

	/** 页面地址 */
	private String url;

	public String getProductName() {
		return productName;
	}

	public String getUrl() {
		return url;
	}
}
