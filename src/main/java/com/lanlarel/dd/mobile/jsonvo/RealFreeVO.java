/*
 * Carries fee totals for a staff code at a given time, along with a list of RealFeesVO entries. It
 * extends DataVO so it can fill the data slot of ResHeadVO. The totals are set separately and are
 * not computed from the list, so keeping the two consistent is up to whoever fills them.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

public class RealFreeVO extends DataVO implements Serializable {

	private String nowTime;
	private String allNetRealFee;
	private String allRealFee;
	/**
	 * realFees starts null, unlike the list in MenusDataVO, so callers must check for null or call
	 * setRealFees before iterating.
	 */
	private List<RealFeesVO> realFees;
	private String realPlayDate;
	private String staffCode;

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}

	public String getAllNetRealFee() {
		return allNetRealFee;
	}

	public void setAllNetRealFee(String allNetRealFee) {
		this.allNetRealFee = allNetRealFee;
	}

	public String getAllRealFee() {
		return allRealFee;
	}

	public void setAllRealFee(String allRealFee) {
		this.allRealFee = allRealFee;
	}

	public List<RealFeesVO> getRealFees() {
		return realFees;
	}

	public void setRealFees(List<RealFeesVO> realFees) {
		this.realFees = realFees;
	}

	public String getRealPlayDate() {
		return realPlayDate;
	}

	public void setRealPlayDate(String realPlayDate) {
		this.realPlayDate = realPlayDate;
	}

	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

}
