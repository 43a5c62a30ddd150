/*
 * Serializable reply that lists formula detail rows along with the total claim amount and the
 * total premium, both totals as strings.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

public class FormulasDetailsInfoVO extends DataVO implements Serializable{

	private static final long serialVersionUID = 1L;
	/** 公式详细 */
	private List<FormulasDetailsVO> formulaDetails;
	/** 合计赔付 */
	private String sumAmount;

	/** 合计保费 */
	private String sumPremium;
	

	public List<FormulasDetailsVO> getFormulaDetails() {
		return formulaDetails;
	}

	public void setFormulaDetails(List<FormulasDetailsVO> formulaDetails) {
		this.formulaDetails = formulaDetails;
	}

	public String getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}

	public String getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(String sumPremium) {
		this.sumPremium = sumPremium;
	}

	@Override
	public String toString() {
		// The list prints through its own toString. A null list or a null total appears as the
		// text null.
		return "FormulasDetailsInfoVO [formulaDetails=" + formulaDetails
				+ ", sumAmount=" + sumAmount + ", sumPremium=" + sumPremium
				+ "]";
	}

}
