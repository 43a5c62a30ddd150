/*
 * Groups agreement number, arbitration body name and dispute-resolution choice as strings for
 * PreciseQuoteRequestVO.other. Each accessor reads or writes its field directly.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 其他信息：协议号、争议解决方式、仲裁机构
 */
public class OtherVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agreementNum;
	private String arbitBoardname;
	private String argueSolution;
	/**
	 * Write-only from the class's side, because only a setter exists; the request VO keeps a
	 * separate agentCode of its own.
	 */
	private String agentCode;

	public String getAgreementNum() {
		return agreementNum;
	}

	public void setAgreementNum(String agreementNum) {
		this.agreementNum = agreementNum;
	}

	public String getArbitBoardname() {
		return arbitBoardname;
	}

	public void setArbitBoardname(String arbitBoardname) {
		this.arbitBoardname = arbitBoardname;
	}

	public String getArgueSolution() {
		return argueSolution;
	}

	public void setArgueSolution(String argueSolution) {
		this.argueSolution = argueSolution;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}
}
