/*
 * Builds a new-customer request from the staff code, customer type and one nested personal or
 * company record. It has setters only, so only a serializer reads it back; nothing here ties
 * custType to which nested record is set, and the caller must keep them matched.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 新增客户请求：业务员、客户类型，及个人或企业客户信息
 */
public class SendInsertCustomerVO {

	/** 业务员代码 */
	private String staffCode;

	/** 客户类型 */
	private String custType;

	/** 个人客户信息 */
	private SendInsertPerCustomerVO perCustomer;

	/** 企业客户信息 */
	private SendInsertEntCustomerVO entCustomer;

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public void setPerCustomer(SendInsertPerCustomerVO perCustomer) {
		this.perCustomer = perCustomer;
	}

	public void setEntCustomer(SendInsertEntCustomerVO entCustomer) {
		this.entCustomer = entCustomer;
	}
}
