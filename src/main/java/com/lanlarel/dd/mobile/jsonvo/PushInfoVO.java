/*
 * Holds one push message as three strings with a getter and setter each, so it can be filled by a
 * JSON mapper or by hand; the time stays as millisecond text and is never parsed here.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 推送消息：标题、推送时间（毫秒）、内容
 */
public class PushInfoVO {

	/** 标题 */
	private String pushTitle;

	/** 推送时间（毫秒） */
	private String pushTime;

	/** 内容 */
	private String pushContent;

	public String getPushTitle() {
		return pushTitle;
	}

	public void setPushTitle(String pushTitle) {
		this.pushTitle = pushTitle;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}
}
