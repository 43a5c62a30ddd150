/*
 * Wraps the list of ResultPerformanceVO entries that forms the data part of
 * ResultGetPerformanceListVO. The list starts null until it is set.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

public class ResultPerformanceListVO implements Serializable {

	private List<ResultPerformanceVO> performanceList;

	public List<ResultPerformanceVO> getPerformanceList() {
		return performanceList;
	}

	public void setPerformanceList(List<ResultPerformanceVO> performanceList) {
		this.performanceList = performanceList;
	}

}
