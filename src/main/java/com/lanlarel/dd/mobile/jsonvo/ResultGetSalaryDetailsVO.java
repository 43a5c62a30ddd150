/*
 * Combines head, result and page with a ResultSalaryDetailVO as the data part. Every field begins
 * null and is only filled by its setter.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class ResultGetSalaryDetailsVO {

	private HeadVO head;

	/** 结果信息 */
	private ResultVO result;

	/** 页面信息 */
	private PageVO page;

	/** 数据主题信息 */
	private ResultSalaryDetailVO data;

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

	public PageVO getPage() {
		return page;
	}

	public void setPage(PageVO page) {
		this.page = page;
	}

	public ResultSalaryDetailVO getData() {
		return data;
	}

	public void setData(ResultSalaryDetailVO data) {
		this.data = data;
	}

}
