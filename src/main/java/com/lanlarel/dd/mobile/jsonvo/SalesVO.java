/*
 * Mutable salesperson details: permit number, mobile, occupation id and name, each a string with a
 * getter and setter. It is serializable with a fixed serial version, so it can be put in an
 * Android intent or bundle.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 销售人员信息
 */
public class SalesVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agentPermitNo;
	private String mobile;
	private String occupationID;
	private String salesManName;

	public String getAgentPermitNo() {
		return agentPermitNo;
	}

	public void setAgentPermitNo(String agentPermitNo) {
		this.agentPermitNo = agentPermitNo;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOccupationID() {
		return occupationID;
	}

	public void setOccupationID(String occupationID) {
		this.occupationID = occupationID;
	}

	public String getSalesManName() {
		return salesManName;
	}

	public void setSalesManName(String salesManName) {
		this.salesManName = salesManName;
	}
}
