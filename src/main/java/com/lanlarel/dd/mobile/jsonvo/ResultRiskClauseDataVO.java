/*
 * Wraps a list of RiskClauseVO entries as ihttpMsgList. The getter returns the stored reference,
 * which is null until set.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

public class ResultRiskClauseDataVO {
	private List<RiskClauseVO> ihttpMsgList;

	public List<RiskClauseVO> getIhttpMsgList() {
		return ihttpMsgList;
	}

	public void setIhttpMsgList(List<RiskClauseVO> ihttpMsgList) {
		this.ihttpMsgList = ihttpMsgList;
	}
	
}
