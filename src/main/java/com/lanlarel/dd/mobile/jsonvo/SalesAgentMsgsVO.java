/*
 * Wraps one SalesAgentMsgVO in the package-private field salesMainMsgDto, which is read and
 * replaced through its getter and setter.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class SalesAgentMsgsVO {
	SalesAgentMsgVO salesMainMsgDto;//里面

	public SalesAgentMsgVO getSalesMainMsgDto() {
		return salesMainMsgDto;
	}

	public void setSalesMainMsgDto(SalesAgentMsgVO salesMainMsgDto) {
		this.salesMainMsgDto = salesMainMsgDto;
	}
	}
