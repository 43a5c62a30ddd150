/*
 * Paging for a request and its reply: page and size go out, and rows comes back. All three are
 * ints, so unset values are 0.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 分页信息：请求的页码、每页条数，返回的总条数
 */
public class PageVO {

	/** 页码 */
	private int page;

	/** 每页条数 */
	private int size;

	/** 总条数 */
	private int rows;

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public int getRows() {
		return rows;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}
}
