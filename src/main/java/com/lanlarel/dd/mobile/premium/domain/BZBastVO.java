/*
 * Carries one commercial vehicle-damage premium result as plain strings: the standard and base
 * premium, the area, driver, violation and claim coefficients with their adjustment reasons, the
 * float-rate and history flags, and three dates that only matter when the history flag is 1. Each
 * field has a plain getter and setter with no checks or conversion. Every value starts as null,
 * and callers must parse numbers and dates themselves. The extension list is held by reference.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;
import java.util.List;

public class BZBastVO implements Serializable {

	private String standardPremium;//商业车损基准保费

	private String basePremium;//商业车损基础保费

	private String districtCoeff;//车主区域系数

	private String driverCoeff;//车险申请人出险频率系数

	private String peccancyAdjust;//商业车险违章系数

	private String claimAdjust;//商业车险出险系数

	private String policyAdjustValue;//历史出险浮动

	private String driverAdjust;//车险赔经系数

	/**
	 * Kept as text, so a caller comparing it must test the string "1", not a number or boolean;
	 * any other value, including null, is simply stored.
	 */
	private String rateFloatFlag;//商业车险浮动费率标识 0-不浮动 1-浮动

	private String peccancyAdjustReason;//违章调整原因

	private String claimAdjustReason;//出险调整原因

	private String reinsureFlag;//历史出险标识：0-否；1-是；

	/**
	 * Nothing here ties the three dates to reinsureFlag. A caller that sets the flag to 0 must
	 * clear them itself, since setting the flag leaves them as they were.
	 */
	private String lastBillDate;//最近出险日期，当历史出险标识为“1-是”取该项，否则为空（具体见规则审核接口-历史出险标识该项）

	private String lastStartDate;//上次保单起期,当历史出险标识为“1-是”取该项，否则为空（具体见规则审核接口-历史出险标识该项）

	private String lastEndDate;//上次保单止期,当历史出险标识为“1-是”取该项，否则为空（具体见规则审核接口-历史出险标识该项）

	private List<ExtendInfoVO> extendInfo;//扩展信息

	public String getLimitAmount() {
		return limitAmount;
	}

	public void setLimitAmount(String limitAmount) {
		this.limitAmount = limitAmount;
	}

	/**
	 * Declared after its accessors but behaves like the other fields: a plain string that stays
	 * null until setLimitAmount is called.
	 */
	private String limitAmount;
	
	public String getStandardPremium() {
		return standardPremium;
	}

	public void setStandardPremium(String standardPremium) {
		this.standardPremium = standardPremium;
	}

	public String getBasePremium() {
		return basePremium;
	}

	public void setBasePremium(String basePremium) {
		this.basePremium = basePremium;
	}

	public String getDistrictCoeff() {
		return districtCoeff;
	}

	public void setDistrictCoeff(String districtCoeff) {
		this.districtCoeff = districtCoeff;
	}

	public String getDriverCoeff() {
		return driverCoeff;
	}

	public void setDriverCoeff(String driverCoeff) {
		this.driverCoeff = driverCoeff;
	}

	public String getPeccancyAdjust() {
		return peccancyAdjust;
	}

	public void setPeccancyAdjust(String peccancyAdjust) {
		this.peccancyAdjust = peccancyAdjust;
	}

	public String getClaimAdjust() {
		return claimAdjust;
	}

	public void setClaimAdjust(String claimAdjust) {
		this.claimAdjust = claimAdjust;
	}

	public String getPolicyAdjustValue() {
		return policyAdjustValue;
	}

	public void setPolicyAdjustValue(String policyAdjustValue) {
		this.policyAdjustValue = policyAdjustValue;
	}

	public String getDriverAdjust() {
		return driverAdjust;
	}

	public void setDriverAdjust(String driverAdjust) {
		this.driverAdjust = driverAdjust;
	}

	public String getRateFloatFlag() {
		return rateFloatFlag;
	}

	public void setRateFloatFlag(String rateFloatFlag) {
		this.rateFloatFlag = rateFloatFlag;
	}

	public String getPeccancyAdjustReason() {
		return peccancyAdjustReason;
	}

	public void setPeccancyAdjustReason(String peccancyAdjustReason) {
		this.peccancyAdjustReason = peccancyAdjustReason;
	}

	public String getClaimAdjustReason() {
		return claimAdjustReason;
	}

	public void setClaimAdjustReason(String claimAdjustReason) {
		this.claimAdjustReason = claimAdjustReason;
	}

	public String getReinsureFlag() {
		return reinsureFlag;
	}

	public void setReinsureFlag(String reinsureFlag) {
		this.reinsureFlag = reinsureFlag;
	}

	public String getLastBillDate() {
		return lastBillDate;
	}

	public void setLastBillDate(String lastBillDate) {
		this.lastBillDate = lastBillDate;
	}

	public String getLastStartDate() {
		return lastStartDate;
	}

	public void setLastStartDate(String lastStartDate) {
		this.lastStartDate = lastStartDate;
	}

	public String getLastEndDate() {
		return lastEndDate;
	}

	public void setLastEndDate(String lastEndDate) {
		this.lastEndDate = lastEndDate;
	}

	/**
	 * Returns the same list instance that setExtendInfo stored, so changes made through the result
	 * show up in this object.
	 */
	public List<ExtendInfoVO> getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(List<ExtendInfoVO> extendInfo) {
		this.extendInfo = extendInfo;
	}

	

	
}
