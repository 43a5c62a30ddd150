/*
 * Holds a shadow agent's code, name and type as three package-private strings, each null until its
 * setter runs. No method validates the values or links them to one another.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * Implements Serializable with only String fields, so an instance can be serialized without
 * further setup.
 */
public class SalesShadowAgentMsgVO  implements Serializable{
	
	String shadowAgentCode;
	String shadowAgentName;
	String shadowAgentType;
	
	public String getShadowAgentCode() {
		return shadowAgentCode;
	}
	public void setShadowAgentCode(String shadowAgentCode) {
		this.shadowAgentCode = shadowAgentCode;
	}
	public String getShadowAgentName() {
		return shadowAgentName;
	}
	public void setShadowAgentName(String shadowAgentName) {
		this.shadowAgentName = shadowAgentName;
	}
	public String getShadowAgentType() {
		return shadowAgentType;
	}
	public void setShadowAgentType(String shadowAgentType) {
		this.shadowAgentType = shadowAgentType;
	}

}
