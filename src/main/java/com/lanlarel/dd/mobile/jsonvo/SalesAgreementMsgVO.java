/*
 * Salesperson record with code, name and permit number, plus the list of agency agreements. The
 * list getter returns the field itself, so changes made to the returned list show up in this
 * object.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

/**
 * 销售人员主信息及其代理协议
 */
public class SalesAgreementMsgVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agentCode;
	private String agentName;
	private String permitNo;
	private List<SalesShadowAgentMsgVO> salesShadowAgentMsgDto;

	public String getAgentCode() {
		return agentCode;
	}

	public String getAgentName() {
		return agentName;
	}

	public String getPermitNo() {
		return permitNo;
	}

	public List<SalesShadowAgentMsgVO> getSalesShadowAgentMsgDto() {
		return salesShadowAgentMsgDto;
	}
}
