/*
 * Describes one party to the policy (the kind is chosen by insuredFlag and insuredNature):
 * identity document, dates, contact, address, licence and driving data. PreciseQuoteRequestVO
 * keeps these in its privy list. Apart from equalTb, every field is a string, and the class
 * neither parses dates and ages nor checks them against one another.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 关系人（车主、投保人、被保险人、驾驶员）
 */
public class PrivyVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String acceptLicenseDate;
	/**
	 * Stored as given and not worked out from any date in this class, so it can disagree with
	 * acceptLicenseDate or the identity dates unless the caller keeps them consistent.
	 */
	private String driverAge;
	private String drivingLicenseNo;
	/**
	 * identifyStartDate and identifyEndDate are separate strings with no ordering check between
	 * them.
	 */
	private String identifyEndDate;
	private String identifyNumber;
	private String identifyStartDate;
	private String identifyType;
	private String insuredAddress;
	private String insuredFlag;
	private String insuredName;
	private String insuredNature;
	private String mobile;
	private String occupation;
	/**
	 * Read-only from the class's side, because only a getter exists.
	 */
	private String postCode;
	private String sex;
	private String unitType;
	/**
	 * A primitive boolean that reads false until setEqualTb(true) is called, unlike the String
	 * fields, which read null.
	 */
	private boolean equalTb;
	/**
	 * Write-only from the class's side, because there is a setter but no getter.
	 */
	private String mainDriverFlag;

	public String getAcceptLicenseDate() {
		return acceptLicenseDate;
	}

	public void setAcceptLicenseDate(String acceptLicenseDate) {
		this.acceptLicenseDate = acceptLicenseDate;
	}

	public String getDriverAge() {
		return driverAge;
	}

	public void setDriverAge(String driverAge) {
		this.driverAge = driverAge;
	}

	public String getDrivingLicenseNo() {
		return drivingLicenseNo;
	}

	public void setDrivingLicenseNo(String drivingLicenseNo) {
		this.drivingLicenseNo = drivingLicenseNo;
	}

	public String getIdentifyEndDate() {
		return identifyEndDate;
	}

	public void setIdentifyEndDate(String identifyEndDate) {
		this.identifyEndDate = identifyEndDate;
	}

	public String getIdentifyNumber() {
		return identifyNumber;
	}

	public void setIdentifyNumber(String identifyNumber) {
		this.identifyNumber = identifyNumber;
	}

	public String getIdentifyStartDate() {
		return identifyStartDate;
	}

	public void setIdentifyStartDate(String identifyStartDate) {
		this.identifyStartDate = identifyStartDate;
	}

	public String getIdentifyType() {
		return identifyType;
	}

	public void setIdentifyType(String identifyType) {
		this.identifyType = identifyType;
	}

	public String getInsuredAddress() {
		return insuredAddress;
	}

	public void setInsuredAddress(String insuredAddress) {
		this.insuredAddress = insuredAddress;
	}

	public String getInsuredFlag() {
		return insuredFlag;
	}

	public void setInsuredFlag(String insuredFlag) {
		this.insuredFlag = insuredFlag;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getInsuredNature() {
		return insuredNature;
	}

	public void setInsuredNature(String insuredNature) {
		this.insuredNature = insuredNature;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getOccupation() {
		return occupation;
	}

	public void setOccupation(String occupation) {
		this.occupation = occupation;
	}

	public String getPostCode() {
		return postCode;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getUnitType() {
		return unitType;
	}

	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}

	public boolean isEqualTb() {
		return equalTb;
	}

	public void setEqualTb(boolean equalTb) {
		this.equalTb = equalTb;
	}

	public void setMainDriverFlag(String mainDriverFlag) {
		this.mainDriverFlag = mainDriverFlag;
	}
}
