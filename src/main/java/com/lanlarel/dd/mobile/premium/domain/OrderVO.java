/*
 * Represents one row of an order query list as a flat bean: order, proposal, policy and payment
 * numbers, the insured person and plate, the operation date, the total premium and the
 * underwriting status. Every field is a string except fromMobile. Each accessor reads or writes
 * its field directly, with no validation or conversion.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 订单查询列表中的一张订单
 */
public class OrderVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Three parallel pairs of application and policy numbers follow, prefixed EYZ, WAE and YEJ.
	 * Their accessors keep the upper-case prefix unchanged in the method name, for example
	 * getEYZapplicationNo.
	 */
	private String EYZapplicationNo;
	private String EYZpolicyNo;
	private String identityCode;
	private String insuredName;
	private String licenseNo;
	private String operateDate;
	private String orderNo;
	private String payApplyNo;
	private String policyNo;
	private String proposalNo;
	private String quotationType;
	private String riskCode;
	/**
	 * The total premium is kept as text, and nothing here checks that it parses as a number.
	 */
	private String sumPremium;
	private String underWriteStatus;
	private String WAEapplicationNo;
	private String WAEpolicyNo;
	private String YEJapplicationNo;
	private String YEJpolicyNo;
	/**
	 * A primitive boolean, so it reads false until set, whereas each String field reads null until
	 * set; the getter uses the isFromMobile form.
	 */
	private boolean fromMobile;

	public String getEYZapplicationNo() {
		return EYZapplicationNo;
	}

	public void setEYZapplicationNo(String EYZapplicationNo) {
		this.EYZapplicationNo = EYZapplicationNo;
	}

	public String getEYZpolicyNo() {
		return EYZpolicyNo;
	}

	public void setEYZpolicyNo(String EYZpolicyNo) {
		this.EYZpolicyNo = EYZpolicyNo;
	}

	public String getIdentityCode() {
		return identityCode;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}

	public String getInsuredName() {
		return insuredName;
	}

	public void setInsuredName(String insuredName) {
		this.insuredName = insuredName;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPayApplyNo() {
		return payApplyNo;
	}

	public void setPayApplyNo(String payApplyNo) {
		this.payApplyNo = payApplyNo;
	}

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public String getProposalNo() {
		return proposalNo;
	}

	public void setProposalNo(String proposalNo) {
		this.proposalNo = proposalNo;
	}

	public String getQuotationType() {
		return quotationType;
	}

	public void setQuotationType(String quotationType) {
		this.quotationType = quotationType;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(String sumPremium) {
		this.sumPremium = sumPremium;
	}

	public String getUnderWriteStatus() {
		return underWriteStatus;
	}

	public void setUnderWriteStatus(String underWriteStatus) {
		this.underWriteStatus = underWriteStatus;
	}

	public String getWAEapplicationNo() {
		return WAEapplicationNo;
	}

	public void setWAEapplicationNo(String WAEapplicationNo) {
		this.WAEapplicationNo = WAEapplicationNo;
	}

	public String getWAEpolicyNo() {
		return WAEpolicyNo;
	}

	public void setWAEpolicyNo(String WAEpolicyNo) {
		this.WAEpolicyNo = WAEpolicyNo;
	}

	public String getYEJapplicationNo() {
		return YEJapplicationNo;
	}

	public void setYEJapplicationNo(String YEJapplicationNo) {
		this.YEJapplicationNo = YEJapplicationNo;
	}

	public String getYEJpolicyNo() {
		return YEJpolicyNo;
	}

	public void setYEJpolicyNo(String YEJpolicyNo) {
		this.YEJpolicyNo = YEJpolicyNo;
	}

	public boolean isFromMobile() {
		return fromMobile;
	}

	public void setFromMobile(boolean fromMobile) {
		this.fromMobile = fromMobile;
	}
}
