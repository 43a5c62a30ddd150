/*
 * Read-only row of the company customer list: code, name, phone and contact person as strings,
 * with getters only, so reflection fills it.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 企业客户列表的一行
 */
public class ResultEntCustomers {

	/** 客户代码 */
	private String custNo;

	/** 客户名称 */
	private String custName;

	/** 联系电话 */
	private String telPhone;

	/** 联系人 */
	private String contactor;

	public String getCustNo() {
		return custNo;
	}

	public String getCustName() {
		return custName;
	}

	public String getTelPhone() {
		return telPhone;
	}

	public String getContactor() {
		return contactor;
	}
}
