/*
 * One sales plan read through getters, plus a pressed flag that code can change.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 联合销售方案
 */
public class FormulasVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String clauseContext;
	private String formulaCode;
	private String formulaName;
	/**
	 * maxCount is text, so it must be parsed before being used as a limit.
	 */
	private String maxCount;
	/**
	 * pressed is the only field with a setter, and it starts false.
	 */
	private boolean pressed;

	public String getClauseContext() {
		return clauseContext;
	}

	public String getFormulaCode() {
		return formulaCode;
	}

	public String getFormulaName() {
		return formulaName;
	}

	public String getMaxCount() {
		return maxCount;
	}

	public boolean isPressed() {
		return pressed;
	}

	public void setPressed(boolean pressed) {
		this.pressed = pressed;
	}
}
