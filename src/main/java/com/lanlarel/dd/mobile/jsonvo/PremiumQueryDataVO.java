/*
 * Carries premium figures for one month as text: the month, two premium amounts and an end date.
 * Each is set and read without checks or conversion.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 手机销售信息
 *
 *
 */
public class PremiumQueryDataVO implements Serializable {

	/**
	 * All four fields start null, and each getter returns null until its setter runs.
	 */
	private String month;
	private String ssPremium;
	private String jsPremium;
	private String endDate;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getSsPremium() {
		return ssPremium;
	}

	public void setSsPremium(String ssPremium) {
		this.ssPremium = ssPremium;
	}

	public String getJsPremium() {
		return jsPremium;
	}

	public void setJsPremium(String jsPremium) {
		this.jsPremium = jsPremium;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

}
