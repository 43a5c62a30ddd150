/*
 * Server reply carrying a vehicle check code and the database's current timestamp, both as
 * unparsed strings.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class CheckCarCodeVO extends DataVO {

	/** 验证代码 */
	private String checkCarCode;
	/** 当前库中时间戳 */
	private String nowTime;

	public String getCheckCarCode() {
		return checkCarCode;
	}

	public void setCheckCarCode(String checkCarCode) {
		this.checkCarCode = checkCarCode;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}
	
	
}
