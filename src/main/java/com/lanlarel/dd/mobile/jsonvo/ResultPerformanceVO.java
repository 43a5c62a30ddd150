/*
 * One assessment period row whose dates, score, premium rate and coded evaluation and result stay
 * as text with getters only. Nothing is parsed or checked here, so number and date formats are
 * left to the code that shows them.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 业绩列表中的一条：考核期间、得分、保费达成率、评价与考核结果（评价、结果为代码）
 */
public class ResultPerformanceVO implements Serializable {

	private String id;
	private String startDate;
	private String endDate;
	private String score;
	/**
	 * The rate is kept as text exactly as received; it is not scaled or rounded here.
	 */
	private String premiumRate;
	private String evaluation;
	private String result;

	public String getId() {
		return id;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getScore() {
		return score;
	}

	public String getPremiumRate() {
		return premiumRate;
	}

	public String getEvaluation() {
		return evaluation;
	}

	public String getResult() {
		return result;
	}
}
