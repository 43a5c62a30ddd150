/*
 * A named group of FormulasVO plans; formulas is null, not empty, when nothing has filled it.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

/**
 * 驾意险方案组
 */
public class FormulasEyzVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<FormulasVO> formulas;
	private String name;

	public List<FormulasVO> getFormulas() {
		return formulas;
	}

	public String getName() {
		return name;
	}
}
