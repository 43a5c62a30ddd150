/*
 * Identifies the insured person on a joint sale by name and by identity number and type.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 联合销售的被保险人
 */
public class InsuredJointVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String identityNo;
	private String identityType;
	private String name;
	/**
	 * sameToVehicle is text, and setting it does not change the name or identity fields.
	 */
	private String sameToVehicle;

	public String getIdentityNo() {
		return identityNo;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public String getIdentityType() {
		return identityType;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSameToVehicle() {
		return sameToVehicle;
	}

	public void setSameToVehicle(String sameToVehicle) {
		this.sameToVehicle = sameToVehicle;
	}
}
