/*
 * Bundles head, result and page with a ResultPerformanceListVO as data, and all four start null.
 * It implements Serializable, and so does its data type ResultPerformanceListVO.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

public class ResultGetPerformanceListVO implements Serializable {

	private HeadVO head;

	/** 结果信息 */
	private ResultVO result;

	/** 页面信息 */
	private PageVO page;

	/** 数据主题信息 */
	private ResultPerformanceListVO data;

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

	public ResultPerformanceListVO getData() {
		return data;
	}

	public void setData(ResultPerformanceListVO data) {
		this.data = data;
	}

}
