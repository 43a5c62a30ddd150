/*
 * Holds a list of ResultCustomeVisitsVO entries, which stays null until setVisits is called.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

public class ResultCustomeVisitsDataVO {

	/** 客户拜访信息 */
	private List<ResultCustomeVisitsVO> visits;

	public List<ResultCustomeVisitsVO> getVisits() {
		return visits;
	}

	public void setVisits(List<ResultCustomeVisitsVO> visits) {
		this.visits = visits;
	}

}
