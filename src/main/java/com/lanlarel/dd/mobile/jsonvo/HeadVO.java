/*
 * Names the function and method of a request; both are null until set.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 请求头信息：功能与方法
 */
public class HeadVO {

	/** 功能 */
	private String function;

	/** 方法 */
	private String method;

	public String getFunction() {
		return function;
	}

	public void setFunction(String function) {
		this.function = function;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}
}
