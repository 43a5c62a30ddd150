/*
 * Premiums of one staff member in a branch: the paid premium for the period and the running total.
 * userCode and orgCode are write-only; name and both fees can be read back, all as unparsed text.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 机构下人员的保费：本期实收保费与累计实收保费
 */
public class UserFeesVO {

	private String userCode;
	private String userName;
	private String orgCode;
	private String realFee;
	private String allRealFee;

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}

	/**
	 * Returned as stored text; adding or comparing fees needs parsing first.
	 */
	public String getRealFee() {
		return realFee;
	}

	public void setRealFee(String realFee) {
		this.realFee = realFee;
	}

	public String getAllRealFee() {
		return allRealFee;
	}

	public void setAllRealFee(String allRealFee) {
		this.allRealFee = allRealFee;
	}
}
