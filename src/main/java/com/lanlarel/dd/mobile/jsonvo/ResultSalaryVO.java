/*
 * One salary row, read-only: month, amount paid, team and branch names, plus an id. The amount
 * stays as text and is never parsed here.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 薪资列表中的一条：薪资月份、实发薪资、团队与机构名称
 */
public class ResultSalaryVO implements Serializable {

	private String id;
	private String salary;
	private String calMonth;
	private String teamName;
	private String comName;

	public String getId() {
		return id;
	}

	public String getSalary() {
		return salary;
	}

	public String getCalMonth() {
		return calMonth;
	}

	public String getTeamName() {
		return teamName;
	}

	public String getComName() {
		return comName;
	}
}
