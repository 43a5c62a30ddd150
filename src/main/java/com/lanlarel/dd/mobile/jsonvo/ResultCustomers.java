/*
 * Read-only row of the personal customer list: code, name, mobile number and gender as strings,
 * filled only by reflection because there are no setters.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 个人客户列表的一行
 */
public class ResultCustomers {

	/** 客户代码 */
	private String custNo;

	/** 客户姓名 */
	private String custName;

	/** 手机号码 */
	private String mobileNo;

	/** 性别 */
	private String gender;

	public String getCustNo() {
		return custNo;
	}

	public String getCustName() {
		return custName;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public String getGender() {
		return gender;
	}
}
