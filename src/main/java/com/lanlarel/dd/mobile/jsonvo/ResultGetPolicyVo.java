/*
 * Groups head, result and page with a ResultPolicyDataVO as the data part. Each of the four fields
 * stays null until its own setter is called.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class ResultGetPolicyVo {

	private HeadVO head;

	/** 结果信息 */
	private ResultVO result;

	/** 页面信息 */
	private PageVO page;

	/** 数据主题信息 */
	private ResultPolicyDataVO data;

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

	public ResultPolicyDataVO getData() {
		return data;
	}

	public void setData(ResultPolicyDataVO data) {
		this.data = data;
	}

}
