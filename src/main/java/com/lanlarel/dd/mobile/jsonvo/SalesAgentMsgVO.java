/*
 * Pairs one SalesAgreementMsgVO with a list of SalesShadowAgentMsgsVO entries. They sit in two
 * package-private fields, and each is set and read on its own.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

public class SalesAgentMsgVO  implements Serializable{
	  SalesAgreementMsgVO salesAgentMsgDto;
	  List<SalesShadowAgentMsgsVO> salesAgreementMsgDto;

	public SalesAgreementMsgVO getSalesAgentMsgDto() {
		return salesAgentMsgDto;
	}

	public void setSalesAgentMsgDto(SalesAgreementMsgVO salesAgentMsgDto) {
		this.salesAgentMsgDto = salesAgentMsgDto;
	}

	public List<SalesShadowAgentMsgsVO> getSalesAgreementMsgDto() {
		return salesAgreementMsgDto;
	}

	public void setSalesAgreementMsgDto(List<SalesShadowAgentMsgsVO> salesAgreementMsgDto) {
		this.salesAgreementMsgDto = salesAgreementMsgDto;
	}

	/**
	 * Builds its text by string concatenation, so a null field shows as "null". The list part
	 * comes from the list's own toString and that of its elements.
	 */
	@Override
	public String toString() {
		return "SalesAgentMsgVO [salesAgentMsgDto=" + salesAgentMsgDto + ", salesAgreementMsgDto="
				+ salesAgreementMsgDto + "]";
	}
	
}
