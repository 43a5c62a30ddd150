/*
 * Holds one scored line of a performance assessment: name, weighing, indicator and score, all as
 * text. ResultGetpriformanceDetailVO keeps a list of these in its items field.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class ResultGetpriformanceDetailItemVO {
	private String name;
	private String weighing;
	private String indicator;
	private String score;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWeighing() {
		return weighing;
	}

	public void setWeighing(String weighing) {
		this.weighing = weighing;
	}

	public String getIndicator() {
		return indicator;
	}

	public void setIndicator(String indicator) {
		this.indicator = indicator;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

}
