/*
 * Wraps head, result and page around a ResultGetpriformanceDetailVO data part, and all four start
 * null. Reading dates through that data part trims them in place.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class ResultGetpriformanceDetailsVO {

	private HeadVO head;

	/** 结果信息 */
	private ResultVO result;

	/** 页面信息 */
	private PageVO page;

	/** 数据主题信息 */
	private ResultGetpriformanceDetailVO data;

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

	public ResultGetpriformanceDetailVO getData() {
		return data;
	}

	public void setData(ResultGetpriformanceDetailVO data) {
		this.data = data;
	}

}
