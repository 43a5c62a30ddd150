/*
 * Wraps each exchange in one shape: a head, optional paging, a payload of any type and, in
 * replies, a result.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 与服务端交互的报文：头、分页、业务数据，返回时带结果
 */
public class JsonVO {

	/** 头信息 */
	private HeadVO head = new HeadVO();

	/** 分页信息 */
	private PageVO page;

	/** 业务数据 */
	private Object data;

	/** 返回结果 */
	private ResultVO result;

	/**
	 * head starts as a new HeadVO, so getHead().setFunction(...) works without a null check, while
	 * page, data and result stay null until set.
	 */
	public HeadVO getHead() {
		return head;
	}

	public void setHead(HeadVO head) {
		this.head = head;
	}

	public PageVO getPage() {
		return page;
	}

	public void setPage(PageVO page) {
		this.page = page;
	}

	/**
	 * data is typed Object, so readers must cast or convert it.
	 */
	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public ResultVO getResult() {
		return result;
	}

	public void setResult(ResultVO result) {
		this.result = result;
	}
}
