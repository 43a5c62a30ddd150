/*
 * Carries the detail of one assessment: a list of ResultGetpriformanceDetailItemVO lines plus
 * period, score, grade, premium and ranking values, all as Strings. Most accessors store and
 * return values unchanged. The two date getters are the exception: they trim their field to its
 * first ten characters and write the trimmed value back. ResultGetpriformanceDetailsVO uses this
 * type as its data part.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

public class ResultGetpriformanceDetailVO {
	/**
	 * items starts null, so read getItems only after setItems or check for null.
	 */
	private List<ResultGetpriformanceDetailItemVO> items;
	/** 考核频次 */
	private String assessFrequency;
	/** 开始时间 */
	private String startDate;
	/** 结束时间 */
	private String endDate;
	/** 分值、星级 */
	private String assessScore;
	/** 评等 【S、A、B、C、D】 */
	private String assessEvaluate;
	/** 移动、规模手续费(保费)-这个月的保费（移动） */
	private String premium;
	/** 融合并计档手续费（交费保费）-交费保费(缴费年度内) */
	private String chargePremium;
	/** 考核保费*移动 */
	private String assessPremium;
	/** 考核保费*缴费融合 */
	private String assessChargePremium;
	/** 考核保费*计划完成率融合 */
	private String assessPlanPremium;
	/** 上月保费 */
	private String monthPremium;
	/** 上月交费保费 */
	private String monthChargePremium;
	/** 年度保费完成率 */
	private String premiumCompleteRate;
	/** 保费排名 */
	private String adjustRank;

	public List<ResultGetpriformanceDetailItemVO> getItems() {
		return items;
	}

	public void setItems(List<ResultGetpriformanceDetailItemVO> items) {
		this.items = items;
	}

	public String getAssessFrequency() {
		return assessFrequency;
	}

	public void setAssessFrequency(String assessFrequency) {
		this.assessFrequency = assessFrequency;
	}

	/** 结束时间 */
	public String getEndDate() {
		// Only a value longer than ten characters is cut to characters 0 to 9; a 19-character
		// value, for example, shrinks to its first 10. Values of ten characters or fewer, and
		// null, pass through unchanged.
		if (endDate != null && endDate.length() > 10) {
			// The trimmed value replaces the field, so the cut persists after the first read and
			// the longer text is gone. A later setEndDate stores a full value again until the next
			// get.
			endDate = endDate.substring(0, 10);
		}
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	/** 开始时间 */
	public String getStartDate() {
		// Uses the same rule as getEndDate: a value longer than 10 characters is cut and saved
		// back, so the first read changes the object.
		if (startDate != null && startDate.length() > 10) {
			startDate = startDate.substring(0, 10);
		}
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getAssessScore() {
		return assessScore;
	}

	public void setAssessScore(String assessScore) {
		this.assessScore = assessScore;
	}

	public String getAssessEvaluate() {
		return assessEvaluate;
	}

	public void setAssessEvaluate(String assessEvaluate) {
		this.assessEvaluate = assessEvaluate;
	}

	public String getPremium() {
		return premium;
	}

	public void setPremium(String premium) {
		this.premium = premium;
	}

	public String getChargePremium() {
		return chargePremium;
	}

	public void setChargePremium(String chargePremium) {
		this.chargePremium = chargePremium;
	}

	public String getAssessPremium() {
		return assessPremium;
	}

	public void setAssessPremium(String assessPremium) {
		this.assessPremium = assessPremium;
	}

	public String getAssessChargePremium() {
		return assessChargePremium;
	}

	public void setAssessChargePremium(String assessChargePremium) {
		this.assessChargePremium = assessChargePremium;
	}

	public String getAssessPlanPremium() {
		return assessPlanPremium;
	}

	public void setAssessPlanPremium(String assessPlanPremium) {
		this.assessPlanPremium = assessPlanPremium;
	}

	public String getMonthPremium() {
		return monthPremium;
	}

	public void setMonthPremium(String monthPremium) {
		this.monthPremium = monthPremium;
	}

	public String getMonthChargePremium() {
		return monthChargePremium;
	}

	public void setMonthChargePremium(String monthChargePremium) {
		this.monthChargePremium = monthChargePremium;
	}

	public String getPremiumCompleteRate() {
		return premiumCompleteRate;
	}

	public void setPremiumCompleteRate(String premiumCompleteRate) {
		this.premiumCompleteRate = premiumCompleteRate;
	}

	public String getAdjustRank() {
		return adjustRank;
	}

	public void setAdjustRank(String adjustRank) {
		this.adjustRank = adjustRank;
	}
}
