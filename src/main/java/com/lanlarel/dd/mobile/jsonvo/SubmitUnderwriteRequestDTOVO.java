/*
 * Write-only underwriting request holding order number, proposal number and product code as
 * strings.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 提交核保请求数据
 */
public class SubmitUnderwriteRequestDTOVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderNo;
	private String proposalNo;
	private String riskCode;

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setProposalNo(String proposalNo) {
		this.proposalNo = proposalNo;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}
}
