/*
 * Query conditions shared by policy, renewal and lapsed-policy searches. They cover staff code,
 * policy and plate numbers, product type, customer, insured and contact names, ID number,
 * application and end-of-cover date ranges, and claim, tracking and win-back states. Every value
 * is a string, and the setters store them unchecked, so a field never set stays null.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 保单、续保与脱保查询的条件
 */
public class SendSelectPolicyVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 工号 */
	private String staffCode;

	/** 保单号 */
	private String policyNo;

	/** 车牌号 */
	private String licenseNo;

	/** 险种类型 */
	private String insuranceType;

	/** 客户类型 */
	private String custType;

	/** 投保人 */
	private String custName;

	/** 被保险人 */
	private String insuredName;

	/** 证件号码 */
	private String idNo;

	/** 联系人 */
	private String contactorName;

	/** 投保日期起 */
	private String minApplyDate;

	/** 投保日期止 */
	private String maxApplyDate;

	/** 终保日期起 */
	private String minRespEndDate;

	/** 终保日期止 */
	private String maxRespEndDate;

	/** 认领状态 */
	private String curHandleStatus;

	/** 跟踪状态 */
	private String trackStatus;

	/** 赢回状态 */
	private String winBack;

	/**
	 * Only staffCode and custType have getters, so only these two can be read back by the code
	 * that fills the query.
	 */
	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}

	public String getCustType() {
		return custType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setContactorName(String contactorName) {
		this.contactorName = contactorName;
	}

	/**
	 * Application range start; it is not compared here with maxApplyDate, so the caller keeps the
	 * order.
	 */
	public void setMinApplyDate(String minApplyDate) {
		this.minApplyDate = minApplyDate;
	}

	public void setMaxApplyDate(String maxApplyDate) {
		this.maxApplyDate = maxApplyDate;
	}

	/**
	 * End-of-cover range start, paired with maxRespEndDate and likewise unchecked.
	 */
	public void setMinRespEndDate(String minRespEndDate) {
		this.minRespEndDate = minRespEndDate;
	}

	public void setMaxRespEndDate(String maxRespEndDate) {
		this.maxRespEndDate = maxRespEndDate;
	}

	public void setCurHandleStatus(String curHandleStatus) {
		this.curHandleStatus = curHandleStatus;
	}

	public void setTrackStatus(String trackStatus) {
		this.trackStatus = trackStatus;
	}

	public void setWinBack(String winBack) {
		this.winBack = winBack;
	}
}
