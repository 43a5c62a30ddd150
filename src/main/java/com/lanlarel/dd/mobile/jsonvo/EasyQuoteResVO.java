/*
 * Quick-quote reply holding four amounts as strings. Going by the field notes, premium holds
 * compulsory insurance, strong holds the vehicle and vessel tax, other holds the commercial total
 * and allPremium holds the grand total.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

public class EasyQuoteResVO extends DataVO implements Serializable {

	//交强险
	private String premium;
	
	//车船税
	private String strong;
	
	//商业险合计
	private String other;
	
	//合计
	private String allPremium;

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getStrong() {
		return strong;
	}

	public void setStrong(String strong) {
		this.strong = strong;
	}

	public String getOther() {
		return other;
	}

	public void setOther(String other) {
		this.other = other;
	}

	public String getAllPremium() {
		return allPremium;
	}

	public void setAllPremium(String allPremium) {
		this.allPremium = allPremium;
	}
	
}
