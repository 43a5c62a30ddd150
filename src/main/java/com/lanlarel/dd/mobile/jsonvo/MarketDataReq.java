/*
 * Market data request holding an organisation code, a flag and a date-time string, with a toString
 * that prints all three.
 */
package com.lanlarel.dd.mobile.jsonvo;

/** 
 * @ClassName: MarketDataReq 
 *
 */
public class MarketDataReq extends DataVO{

	/**
	 * org_code and flag are public and also have accessors, so they can be set either way.
	 * dateTime is private and can only be reached through its accessors.
	 */
	public String org_code;
	
	public String flag;
	public String getOrg_code() {
		return org_code;
	}
	public void setOrg_code(String org_code) {
		this.org_code = org_code;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getDateTime() {
		return dateTime;
	}
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}
	private String dateTime;
	
	@Override
	public String toString() {
		return "MarketDataReq [org_code=" + org_code + ", flag=" + flag
				+ ", dateTime=" + dateTime + "]";
	}
	
}
