/*
 * Carries one vehicle's registration and identification data as text, with a getter and a setter
 * for every field. The same object can be filled and read back, and nothing ties the fields
 * together, so any of them may be null.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 车辆信息查询返回的车辆
 */
public class CarInfoVO implements Serializable {

	/**
	 * A fixed id keeps serialized forms readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String engineNo;
	/**
	 * enrollDate and transferDate are text, not date types, so their format is whatever the source
	 * supplied. Comparing them as strings orders them correctly only if that format sorts.
	 */
	private String enrollDate;
	private String frameNo;
	/**
	 * licenseNo and licenseType are set independently, and setting one does not check the other.
	 */
	private String licenseNo;
	private String licenseType;
	private String transferDate;
	private String vehicleBrand;
	private String vehicleType;

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getEnrollDate() {
		return enrollDate;
	}

	public void setEnrollDate(String enrollDate) {
		this.enrollDate = enrollDate;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	public String getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	public String getVehicleBrand() {
		return vehicleBrand;
	}

	public void setVehicleBrand(String vehicleBrand) {
		this.vehicleBrand = vehicleBrand;
	}

	public String getVehicleType() {
		return vehicleType;
	}

	public void setVehicleType(String vehicleType) {
		this.vehicleType = vehicleType;
	}
}
