/*
 * Bundles head, result and page with a ResultCustomersDataVO as the data part. Nothing is created
 * up front, so every getter returns null until its setter has been called.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class ResultGetCustomerVO {

	private HeadVO head;

	/** 结果信息 */
	private ResultVO result;

	/** 页面信息 */
	private PageVO page;

	/** 数据主题信息 */
	private ResultCustomersDataVO data;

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

	public ResultCustomersDataVO getData() {
		return data;
	}

	public void setData(ResultCustomersDataVO data) {
		this.data = data;
	}

}
