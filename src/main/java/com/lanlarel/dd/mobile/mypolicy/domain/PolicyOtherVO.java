/*
 * Serializable holder for three string values (discount, total discount and total premium), each
 * with a getter and setter. Values are stored as given, with no parsing or checks.
 */
package com.lanlarel.dd.mobile.mypolicy.domain;

import java.io.Serializable;

public class PolicyOtherVO implements Serializable {
	
	private String discount;
	
	private String sumDiscount;
	
	private String sumPremium;
	
	public String getDiscount() {
		return discount;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public String getSumDiscount() {
		return sumDiscount;
	}
	public void setSumDiscount(String sumDiscount) {
		this.sumDiscount = sumDiscount;
	}
	public String getSumPremium() {
		return sumPremium;
	}
	public void setSumPremium(String sumPremium) {
		this.sumPremium = sumPremium;
	}
	
	

}
