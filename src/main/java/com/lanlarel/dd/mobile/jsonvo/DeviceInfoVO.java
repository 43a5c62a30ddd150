/*
 * Serializable device record for car lookup: device CID, user number, OS and OS version, IMEI,
 * model, device type and source, plus a status string and a nested ResultVO reply. resultVO is the
 * only object field, and every other field is a string with a plain getter and setter.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/** 
 * @ClassName: DeviceInfoVO 
 * @Description: 查车VO
 *
 */
public class DeviceInfoVO extends DataVO  implements Serializable{
	private static final long serialVersionUID = 1L;

	/** 设备CID */
	private String	deviceCID;
	
	/** 用户编号 */
	private String	userNo;
	
	/** 操作系统  */
	private String	OS;

	/** 操作系统版本 */
	private String	OSVersion;

	/** 手机 IMEI */
	private String	IMEI;

	/** 手机型号 */
	private String deviceModel;

	/** 设备类型 */
	private String deviceType;

	/** 结果状态 */
	private String status;

	/** 返回结果 */
	private ResultVO resultVO;

	/** 来源标识 */
	private String appFrom;

	/**
	 * resultVO stays null until setResultVO runs, so check it for null before reading anything
	 * from it.
	 */
	public ResultVO getResultVO() {
		return resultVO;
	}

	public String getAppFrom() {
		return appFrom;
	}

	public void setAppFrom(String appFrom) {
		this.appFrom = appFrom;
	}

	public void setResultVO(ResultVO resultVO) {
		this.resultVO = resultVO;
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

	public void setOS(String oS) {
		OS = oS;
	}

	public String getOSVersion() {
		return OSVersion;
	}

	/**
	 * OSVersion and IMEI keep capitalised field names as OS does. Their setters take oSVersion and
	 * iMEI and assign without a this prefix.
	 */
	public void setOSVersion(String oSVersion) {
		OSVersion = oSVersion;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String iMEI) {
		IMEI = iMEI;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Status is stored exactly as given, with no check against any set of allowed values.
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
