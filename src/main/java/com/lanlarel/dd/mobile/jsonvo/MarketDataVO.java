/*
 * Holds one row of market figures for an organisation in a province, and keeps every value as a
 * String, including the ones that look numeric, so nothing is parsed or rounded here. It extends
 * DataVO, which lets an instance go into the data slot of ResHeadVO. Setters store values without
 * checks and getters return them unchanged. toString prints all thirteen fields declared here.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 *  市场动态响应信息
 *
 */
public class MarketDataVO extends DataVO implements Serializable{
	
	/**
	 * Every field starts as null, so a getter returns null until its setter has been called.
	 */
	private String id;
	
	private String province;

	private String org_code;

	private String org_name;

	private String premium;

	private String quotient;

	private String speed;

	private String market_speed;

	private String cor ;

	private String market_cor ;

	private String market_premium ;

	private String flag;
	
	/**
	 * dateTime is kept as free text, and this class enforces no format on it.
	 */
	private String dateTime;
	

	
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getOrg_code() {
		return org_code;
	}

	public void setOrg_code(String org_code) {
		this.org_code = org_code;
	}

	public String getOrg_name() {
		return org_name;
	}

	public void setOrg_name(String org_name) {
		this.org_name = org_name;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getQuotient() {
		return quotient;
	}

	public void setQuotient(String quotient) {
		this.quotient = quotient;
	}

	public String getSpeed() {
		return speed;
	}

	public void setSpeed(String speed) {
		this.speed = speed;
	}

	public String getMarket_speed() {
		return market_speed;
	}

	public void setMarket_speed(String market_speed) {
		this.market_speed = market_speed;
	}



	public String getCor() {
		return cor;
	}

	public void setCor(String cor) {
		this.cor = cor;
	}

	public String getMarket_cor() {
		return market_cor;
	}

	public void setMarket_cor(String market_cor) {
		this.market_cor = market_cor;
	}

	public String getMarket_premium() {
		return market_premium;
	}

	public void setMarket_premium(String market_premium) {
		this.market_premium = market_premium;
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


	/**
	 * Builds the text by plain concatenation in declaration order, so a null field shows up as the
	 * word null. Fields inherited from DataVO are left out.
	 */
	@Override
	public String toString() {
		return "MarketDataVO [id=" + id + ", province=" + province
				+ ", org_code=" + org_code + ", org_name=" + org_name
				+ ", premium=" + premium + ", quotient=" + quotient
				+ ", speed=" + speed + ", market_speed=" + market_speed
				+ ", cor=" + cor + ", market_cor=" + market_cor
				+ ", market_premium=" + market_premium + ", flag=" + flag
				+ ", dateTime=" + dateTime + "]";
	}
	

}
