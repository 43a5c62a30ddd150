/*
 * Holds one claim record from a claim history as strings: serial number, insurer and policy
 * numbers, the policy period, accident and closing times, the named-person flag, the coverage type
 * and the paid amount. The accessors copy nothing and check nothing.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 出险记录
 */
public class ClaimVO implements Serializable {

	private String serialNo;//出险序号或者理赔编号
	private String insurerCode;//保险公司代码
	private String policyNo;//承保单号
	private String startDate;//保险起期
	private String endDate;//保险止期
	/**
	 * Separate from endcaseTime even though both can carry a closing time; the class never copies
	 * one into the other.
	 */
	private String accidentTime;//出险时间（结案时间）
	private String endcaseTime;//结案时间
	/**
	 * Unlike the 0/1 flags in the other classes here, this one uses 1 for yes and 2 for no, so a
	 * test for "0" never matches.
	 */
	private String personPayFlag;//指定人员索赔标识 1-是 2-否
	private String coverageType;//理赔险别
	/**
	 * Whole yuan as text, for example "3500". No parsing happens here, so a caller must handle
	 * null or non-numeric values.
	 */
	private String claimAmount;//理赔金额，精确到元
	public String getSerialNo() {
		return serialNo;
	}
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}
	public String getInsurerCode() {
		return insurerCode;
	}
	public void setInsurerCode(String insurerCode) {
		this.insurerCode = insurerCode;
	}
	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getEndDate() {
		return endDate;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public String getAccidentTime() {
		return accidentTime;
	}
	public void setAccidentTime(String accidentTime) {
		this.accidentTime = accidentTime;
	}
	public String getEndcaseTime() {
		return endcaseTime;
	}
	public void setEndcaseTime(String endcaseTime) {
		this.endcaseTime = endcaseTime;
	}
	public String getPersonPayFlag() {
		return personPayFlag;
	}
	public void setPersonPayFlag(String personPayFlag) {
		this.personPayFlag = personPayFlag;
	}
	public String getCoverageType() {
		return coverageType;
	}
	public void setCoverageType(String coverageType) {
		this.coverageType = coverageType;
	}
	public String getClaimAmount() {
		return claimAmount;
	}
	public void setClaimAmount(String claimAmount) {
		this.claimAmount = claimAmount;
	}

}
