/*
 * Serializable reply carrying two separate formula lists, one of FormulasVO and one of
 * FormulasEyzVO. Each list is set and read on its own and is null until set.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

public class FormulasListVO extends DataVO implements Serializable  {

	private static final long serialVersionUID = 1L;
	
	private List<FormulasVO> formulas;
	
	private List<FormulasEyzVO>	formulaEs;

	public List<FormulasVO> getFormulas() {
		return formulas;
	}

	public void setFormulas(List<FormulasVO> formulas) {
		this.formulas = formulas;
	}

	public List<FormulasEyzVO> getFormulaEs() {
		return formulaEs;
	}

	public void setFormulaEs(List<FormulasEyzVO> formulaEs) {
		this.formulaEs = formulaEs;
	}

}
