/*
 * Wraps a response as a head and a data part. Both are created at construction, so the getters
 * stay non-null until a setter passes null.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 返回信息封装类
 * 
 * 
 */
public class ResHeadVO {

	/** 头信息封装类 */
	private HeadVO head = new HeadVO();

	/** 业务数据封装类 */
	private DataVO data = new DataVO();

	public HeadVO getHead() {
		return head;
	}

	public void setHead(HeadVO head) {
		this.head = head;
	}

	public DataVO getData() {
		return data;
	}

	public void setData(DataVO data) {
		this.data = data;
	}

}
