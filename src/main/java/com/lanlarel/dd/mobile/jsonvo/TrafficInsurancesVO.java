/*
 * Holds one CommissionsVO as commission, null until set, through a plain getter and setter.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class TrafficInsurancesVO{

	private CommissionsVO commission;

	public CommissionsVO getCommission() {
		return commission;
	}

	public void setCommission(CommissionsVO commission) {
		this.commission = commission;
	}
	
	
}
