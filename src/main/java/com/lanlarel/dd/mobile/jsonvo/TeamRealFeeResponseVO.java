/*
 * Carries one team's fee response on top of DataVO. It holds the team and its leader, an org code,
 * a list of RealFeesVO entries, two overall fee totals and two time values, all as strings except
 * the list. The fields are public, so code can read or write them directly or through the getters
 * and setters, and both routes reach the same field.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

public class TeamRealFeeResponseVO extends DataVO{
	public List<RealFeesVO> realFees;
	public String teamLeaderCode;
	public String teamLeaderName;
	public String teamCode;
	public String teamName;
	public String vestOrgCode;
	public String allRealFee;
	public String allNetRealFee;
	public String realPlayDate;
	public String nowTime;

	public List<RealFeesVO> getRealFees() {
		return realFees;
	}

	public void setRealFees(List<RealFeesVO> realFees) {
		this.realFees = realFees;
	}

	public String getTeamLeaderCode() {
		return teamLeaderCode;
	}

	public void setTeamLeaderCode(String teamLeaderCode) {
		this.teamLeaderCode = teamLeaderCode;
	}

	public String getTeamLeaderName() {
		return teamLeaderName;
	}

	public void setTeamLeaderName(String teamLeaderName) {
		this.teamLeaderName = teamLeaderName;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getVestOrgCode() {
		return vestOrgCode;
	}

	public void setVestOrgCode(String vestOrgCode) {
		this.vestOrgCode = vestOrgCode;
	}

	/**
	 * allRealFee and allNetRealFee are stored as given. Neither is derived from realFees here, so
	 * the totals do not follow changes made to the list.
	 */
	public String getAllRealFee() {
		return allRealFee;
	}

	public void setAllRealFee(String allRealFee) {
		this.allRealFee = allRealFee;
	}
	

	public String getAllNetRealFee() {
		return allNetRealFee;
	}

	public void setAllNetRealFee(String allNetRealFee) {
		this.allNetRealFee = allNetRealFee;
	}

	public String getRealPlayDate() {
		return realPlayDate;
	}

	public void setRealPlayDate(String realPlayDate) {
		this.realPlayDate = realPlayDate;
	}

	public String getNowTime() {
		return nowTime;
	}

	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}
	
}
