/*
 * Combines head, result and page with a ResultSalarysVO data part. Only head is created up front.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 薪酬查询数据返回类型
 * 
 * 
 */
public class ResultGetSalaryVO {

	/**
	 * head and result are package-private, so classes in the same package can read or replace them
	 * directly, without going through the setters.
	 */
	HeadVO head = new HeadVO();

	/** 结果信息 */
	ResultVO result;

	/** 页面信息 */
	private PageVO page;

	/** 数据主题信息 */
	private ResultSalarysVO data;

	public PageVO getPage() {
		return page;
	}

	public void setPage(PageVO page) {
		this.page = page;
	}

	public HeadVO getHead() {
		return head;
	}

	public void setHead(HeadVO head) {
		this.head = head;
	}

	public ResultVO getResult() {
		return result;
	}

	public void setResult(ResultVO result) {
		this.result = result;
	}

	public ResultSalarysVO getData() {
		return data;
	}

	public void setData(ResultSalarysVO data) {
		this.data = data;
	}

}
