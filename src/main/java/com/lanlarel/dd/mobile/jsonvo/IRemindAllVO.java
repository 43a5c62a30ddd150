/*
 * Server reply with reminder counts, kept in two matching sets: each field prefixed all has an
 * unprefixed twin with the same meaning. The counts cover policies due next month, unrenewed
 * policies over, on and short of seven days, predicted lapse wins, birthdays this month, open
 * claims, expiring driving and vehicle licences, and current expiries. Every count is a string, so
 * callers must parse it and handle null.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * This class extends DataVO but does not implement Serializable, and DataVO does not either. It
 * therefore cannot be put into an Intent or Bundle as a Serializable extra.
 */
public class IRemindAllVO extends DataVO {

	// 全部下月到期
	private String allNextMonthRequest;

	// 全部过七天未脱保
	private String allSevenDaysUnRenewals;
	// 全部当天未脱保
	private String allTheDayUnRenewals;
	// 全部离七天未脱保
	private String allQuitSevenDaysUnRenewals;
	// 全部预计脱保总胜
	private String allPredictQuitWins;

	// 下月到期
	private String nextMonthRequest;

	// 过七天未脱保
	private String sevenDaysUnRenewals;
	// 当天未脱保
	private String theDayUnRenewals;
	// 离七天未脱保
	private String quitSevenDaysUnRenewals;
	// 预计脱保总胜
	private String predictQuitWins;

	// 本月生日客户数
	private String allbirthdayReminds;
	// 未结案赔款
	private String allclaimReminds;
	// 驾驶证到期客户数
	private String alllicenseReminds;
	// 行车证到期客户数
	private String allscheduleReminds;
	// 全部当前客户到期数
	private String allrenewals;

	// 本月生日客户数
	private String birthdayReminds;
	// 未结案赔款
	private String claimReminds;
	// 驾驶证到期客户数
	private String licenseReminds;
	// 行车证到期客户数
	private String scheduleReminds;
	// 当前客户到期数
	private String renewals;

	public String getAllNextMonthRequest() {
		return allNextMonthRequest;
	}

	/**
	 * Setters store the value as given, with no parsing or range check. An empty or non-numeric
	 * count passes through unchanged.
	 */
	public void setAllNextMonthRequest(String allNextMonthRequest) {
		this.allNextMonthRequest = allNextMonthRequest;
	}

	public String getAllSevenDaysUnRenewals() {
		return allSevenDaysUnRenewals;
	}

	public void setAllSevenDaysUnRenewals(String allSevenDaysUnRenewals) {
		this.allSevenDaysUnRenewals = allSevenDaysUnRenewals;
	}

	public String getAllTheDayUnRenewals() {
		return allTheDayUnRenewals;
	}

	public void setAllTheDayUnRenewals(String allTheDayUnRenewals) {
		this.allTheDayUnRenewals = allTheDayUnRenewals;
	}

	public String getAllQuitSevenDaysUnRenewals() {
		return allQuitSevenDaysUnRenewals;
	}

	public void setAllQuitSevenDaysUnRenewals(String allQuitSevenDaysUnRenewals) {
		this.allQuitSevenDaysUnRenewals = allQuitSevenDaysUnRenewals;
	}

	public String getAllPredictQuitWins() {
		return allPredictQuitWins;
	}

	public void setAllPredictQuitWins(String allPredictQuitWins) {
		this.allPredictQuitWins = allPredictQuitWins;
	}

	/**
	 * From here on come the unprefixed twins of the counters above. When a counter is added, add
	 * it to both sets so the two stay matched.
	 */
	public String getNextMonthRequest() {
		return nextMonthRequest;
	}

	public void setNextMonthRequest(String nextMonthRequest) {
		this.nextMonthRequest = nextMonthRequest;
	}

	public String getSevenDaysUnRenewals() {
		return sevenDaysUnRenewals;
	}

	public void setSevenDaysUnRenewals(String sevenDaysUnRenewals) {
		this.sevenDaysUnRenewals = sevenDaysUnRenewals;
	}

	public String getTheDayUnRenewals() {
		return theDayUnRenewals;
	}

	public void setTheDayUnRenewals(String theDayUnRenewals) {
		this.theDayUnRenewals = theDayUnRenewals;
	}

	public String getQuitSevenDaysUnRenewals() {
		return quitSevenDaysUnRenewals;
	}

	public void setQuitSevenDaysUnRenewals(String quitSevenDaysUnRenewals) {
		this.quitSevenDaysUnRenewals = quitSevenDaysUnRenewals;
	}

	public String getPredictQuitWins() {
		return predictQuitWins;
	}

	public void setPredictQuitWins(String predictQuitWins) {
		this.predictQuitWins = predictQuitWins;
	}

	/**
	 * The letter after all is lower case, so the bean property name is allbirthdayReminds, not
	 * allBirthdayReminds. Renaming the field or its accessors changes that property name, and the
	 * same holds for the other all-prefixed reminder counters.
	 */
	public String getAllbirthdayReminds() {
		return allbirthdayReminds;
	}

	public void setAllbirthdayReminds(String allbirthdayReminds) {
		this.allbirthdayReminds = allbirthdayReminds;
	}

	public String getAllclaimReminds() {
		return allclaimReminds;
	}

	public void setAllclaimReminds(String allclaimReminds) {
		this.allclaimReminds = allclaimReminds;
	}

	public String getAlllicenseReminds() {
		return alllicenseReminds;
	}

	public void setAlllicenseReminds(String alllicenseReminds) {
		this.alllicenseReminds = alllicenseReminds;
	}

	public String getAllscheduleReminds() {
		return allscheduleReminds;
	}

	public void setAllscheduleReminds(String allscheduleReminds) {
		this.allscheduleReminds = allscheduleReminds;
	}

	/**
	 * Paired with renewals below. The getter order differs from the field order, which has no
	 * effect on behaviour.
	 */
	public String getAllrenewals() {
		return allrenewals;
	}

	public void setAllrenewals(String allrenewals) {
		this.allrenewals = allrenewals;
	}

	public String getRenewals() {
		return renewals;
	}

	public void setRenewals(String renewals) {
		this.renewals = renewals;
	}

	public String getBirthdayReminds() {
		return birthdayReminds;
	}

	public void setBirthdayReminds(String birthdayReminds) {
		this.birthdayReminds = birthdayReminds;
	}

	public String getClaimReminds() {
		return claimReminds;
	}

	public void setClaimReminds(String claimReminds) {
		this.claimReminds = claimReminds;
	}

	public String getLicenseReminds() {
		return licenseReminds;
	}

	public void setLicenseReminds(String licenseReminds) {
		this.licenseReminds = licenseReminds;
	}

	public String getScheduleReminds() {
		return scheduleReminds;
	}

	public void setScheduleReminds(String scheduleReminds) {
		this.scheduleReminds = scheduleReminds;
	}

}
