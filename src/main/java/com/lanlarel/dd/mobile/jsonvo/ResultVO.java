/*
 * Shared outcome part of several replies, holding code, message and status as strings.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 返回结果：代码与信息
 */
public class ResultVO {

	/** 结果代码 */
	private String code;

	/** 结果信息 */
	private String message;

	/** 状态（设备注册、注销的应答） */
	private String status;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * status has no setter, so only a field-based mapper fills it.
	 */
	public String getStatus() {
		return status;
	}
}
