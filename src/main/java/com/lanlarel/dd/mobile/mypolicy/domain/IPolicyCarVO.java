/*
 * Carries the vehicle section of a policy-detail reply as strings behind getters only, and
 * PolicyInfoVO returns it from getCar. No method here assigns a field, so each value is whatever
 * the object was filled with, or null.
 */
package com.lanlarel.dd.mobile.mypolicy.domain;

import java.io.Serializable;

/**
 * 保单的车辆信息
 */
public class IPolicyCarVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String carOwner;
	private String licenseType;
	private String carKindName;
	private String useNatureName;
	private String engineNo;
	private String frameNo;
	/**
	 * Counts, capacities and the price (seatCount, tonCount, powerScale, net, purchasePrice) are
	 * text, so any arithmetic must parse them first and cope with null or non-numeric content.
	 */
	private String seatCount;
	private String handlerCode;
	private String tonCount;
	private String powerScale;
	private String net;
	private String purchasePrice;
	/**
	 * enrollDate and useYears are independent strings; nothing derives one from the other or
	 * checks a date format.
	 */
	private String enrollDate;
	private String useYears;
	private String driverName;
	private String runAreaCode;

	public String getCarOwner() {
		return carOwner;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public String getCarKindName() {
		return carKindName;
	}

	public String getUseNatureName() {
		return useNatureName;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public String getSeatCount() {
		return seatCount;
	}

	public String getHandlerCode() {
		return handlerCode;
	}

	public String getTonCount() {
		return tonCount;
	}

	public String getPowerScale() {
		return powerScale;
	}

	public String getNet() {
		return net;
	}

	public String getPurchasePrice() {
		return purchasePrice;
	}

	public String getEnrollDate() {
		return enrollDate;
	}

	public String getUseYears() {
		return useYears;
	}

	public String getDriverName() {
		return driverName;
	}

	public String getRunAreaCode() {
		return runAreaCode;
	}
}
