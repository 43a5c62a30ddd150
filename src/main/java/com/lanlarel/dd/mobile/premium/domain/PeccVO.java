/*
 * Holds one traffic-violation record: serial number, violation code, time, date and place, the
 * unfulfilled-status text, notice date, whether it can be handled, and region code. It also holds
 * the adjustment rule, reason and rate. All values are strings behind plain accessors and start as
 * null.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 违章记录
 */
public class PeccVO implements Serializable{

	private String serialNo;//流水号

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public String getPeccancyCode() {
		return peccancyCode;
	}

	public void setPeccancyCode(String peccancyCode) {
		this.peccancyCode = peccancyCode;
	}

	public String getPeccancyTime() {
		return peccancyTime;
	}

	public void setPeccancyTime(String peccancyTime) {
		this.peccancyTime = peccancyTime;
	}

	/**
	 * The getter keeps the lowercase d of peccancydate, so bean tools that map by accessor name
	 * see the property as peccancydate, not peccancyDate.
	 */
	public String getPeccancydate() {
		return peccancydate;
	}

	public void setPeccancydate(String peccancydate) {
		this.peccancydate = peccancydate;
	}

	public String getPeccancyPlace() {
		return peccancyPlace;
	}

	public void setPeccancyPlace(String peccancyPlace) {
		this.peccancyPlace = peccancyPlace;
	}

	public String getPeccancyAction() {
		return peccancyAction;
	}

	public void setPeccancyAction(String peccancyAction) {
		this.peccancyAction = peccancyAction;
	}

	public String getAcceptDate() {
		return acceptDate;
	}

	public void setAcceptDate(String acceptDate) {
		this.acceptDate = acceptDate;
	}

	private String peccancyCode;//违章代码
	private String peccancyTime;//违章时间
	private String peccancydate;//违章日期
	private String peccancyPlace;//违章地点
	/**
	 * Free text that may hold any of several statuses; nothing here splits or validates it.
	 */
	private String peccancyAction;//未履行状态，支持多种状态枚举：累记违章记满12分/未缴纳罚款/年审不合格
	private String acceptDate;//交警发生违章告知时间
	private String isDeal; //是否可处理
	private String regionCode;//车辆地区编码
	private String adjustRule;//浮动规则
	private String adjustReason;//浮动原因
	/**
	 * A factor stored as text and not applied here; a caller multiplying a premium by it must
	 * parse it and handle null first.
	 */
	private String adjustRate;//浮动系数

	public String getAdjustReason() {
		return adjustReason;
	}

	public void setAdjustReason(String adjustReason) {
		this.adjustReason = adjustReason;
	}

	public String getAdjustRule() {
		return adjustRule;
	}

	public void setAdjustRule(String adjustRule) {
		this.adjustRule = adjustRule;
	}

	public String getRegionCode() {
		return regionCode;
	}

	public void setRegionCode(String regionCode) {
		this.regionCode = regionCode;
	}

	public String getIsDeal() {
		return isDeal;
	}

	public void setIsDeal(String isDeal) {
		this.isDeal = isDeal;
	}

	public String getAdjustRate() {
		return adjustRate;
	}

	public void setAdjustRate(String adjustRate) {
		this.adjustRate = adjustRate;
	}

}
