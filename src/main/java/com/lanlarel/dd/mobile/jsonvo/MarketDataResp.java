/*
 * Market data reply for one organisation: its name, premium, a quotient, speed and cor alongside
 * market-wide speed, cor and premium, then a date, a list of date strings and a list of
 * MarketDataVO entries. All single figures are strings, so any arithmetic must parse them first.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

/**
 * @ClassName: MarketDataResp
 *
 */
public class MarketDataResp extends DataVO {

	/**
	 * Every field except date is public and also has accessors, so it can be read or written
	 * either way. Only date must go through getDate and setDate.
	 */
	public String org_name;
	
	public String premium;
	
	public String quotient;
	
	public String speed;
	
	public String market_speed;
	public String cor;
	public String market_cor;
	public String market_premium;
	
	private String date;
	
	public List<String> dateList;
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
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public List<String> getDateList() {
		return dateList;
	}
	public void setDateList(List<String> dateList) {
		this.dateList = dateList;
	}
	
	public List<MarketDataVO> getMarketdataList() {
		return marketdataList;
	}
	public void setMarketdataList(List<MarketDataVO> marketdataList) {
		this.marketdataList = marketdataList;
	}
	/**
	 * Declared after its accessors, which does not affect behaviour. It is null until set.
	 */
	public List<MarketDataVO> marketdataList;
	
	@Override
	public String toString() {
		// Both lists print through their own toString, so a long marketdataList makes a long
		// string. Null fields print as the text null.
		return "MarketDataResp [org_name=" + org_name + ", premium=" + premium
				+ ", quotient=" + quotient + ", speed=" + speed
				+ ", market_speed=" + market_speed + ", cor=" + cor
				+ ", market_cor=" + market_cor + ", market_premium="
				+ market_premium + ", date=" + date + ", dateList=" + dateList
				+ ", marketdataList=" + marketdataList + "]";
	}
	
}
