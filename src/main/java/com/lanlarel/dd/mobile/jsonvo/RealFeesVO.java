/*
 * Holds one entry of fee figures for a yearmonth, with a net fee, a fee and a date, all kept as
 * Strings without conversion. RealFreeVO keeps a list of these entries.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

public class RealFeesVO implements Serializable {

	/**
	 * All fields start null until they are set.
	 */
	private String netRealFee;
	private String realFee;
	private String realPlayDate;
	private String yearmonth;

	public String getNetRealFee() {
		return netRealFee;
	}

	public void setNetRealFee(String netRealFee) {
		this.netRealFee = netRealFee;
	}

	public String getRealFee() {
		return realFee;
	}

	public void setRealFee(String realFee) {
		this.realFee = realFee;
	}

	public String getRealPlayDate() {
		return realPlayDate;
	}

	public void setRealPlayDate(String realPlayDate) {
		this.realPlayDate = realPlayDate;
	}

	public String getYearmonth() {
		return yearmonth;
	}

	public void setYearmonth(String yearmonth) {
		this.yearmonth = yearmonth;
	}

}
