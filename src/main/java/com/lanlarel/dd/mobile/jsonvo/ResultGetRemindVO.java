/*
 * Puts head, result and page around a ResultRemindDataVO data part. No field is initialised, so
 * each getter returns null until the matching setter has run.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 保险到期信息result
 * 
 * 
 */
public class ResultGetRemindVO {

	private HeadVO head;

	/** 结果信息 */
	private ResultVO result;

	/** 页面信息 */
	private PageVO page;

	/** 数据主题信息 */
	private ResultRemindDataVO data;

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

	public ResultRemindDataVO getData() {
		return data;
	}

	public void setData(ResultRemindDataVO data) {
		this.data = data;
	}

}
