/*
 * Wraps a list of ResultSalaryVO entries as salarys. The getter returns the stored reference,
 * which is null until set.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

public class ResultSalarysVO implements Serializable {

	private List<ResultSalaryVO> salarys;

	public List<ResultSalaryVO> getSalarys() {
		return salarys;
	}

	public void setSalarys(List<ResultSalaryVO> salarys) {
		this.salarys = salarys;
	}

}
