/*
 * Only status has a setter, so callers can mark a reply themselves, while message comes only from
 * a mapper.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 推送消息列表的应答状态（status "1" 为成功）与信息
 */
public class ResultMsglistVO {

	/** 状态 */
	private String status;

	/** 信息 */
	private String message;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}
}
