/*
 * Serializable request for looking up a vehicle by verification code. It carries the lookup type,
 * device CID, user number, operating system and page index, all as strings.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/** 
 * @ClassName: DeviceInfoCdVO 
 * @Description: 验证码查车的VO
 *
 */
public class DeviceInfoCdVO extends DataVO  implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/** 查车类型 */
	private String pushType;
	
	/** 设备CID */
	private String	deviceCID;
	
	/** 用户编号 */
	private String	userNo;
	
	/** 操作系统  */
	private String	OS;
	
	/** 页码 */
	private String pageIndex;

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public String getDeviceCID() {
		return deviceCID;
	}

	public void setDeviceCID(String deviceCID) {
		this.deviceCID = deviceCID;
	}

	public String getUserNo() {
		return userNo;
	}

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getOS() {
		return OS;
	}

	/**
	 * The field is named OS in capitals, so the setter's parameter is oS and the assignment needs
	 * no this prefix.
	 */
	public void setOS(String oS) {
		OS = oS;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	/**
	 * The page index is a string, not an int, so it must be parsed before it is used in any
	 * arithmetic.
	 */
	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}
	
}
