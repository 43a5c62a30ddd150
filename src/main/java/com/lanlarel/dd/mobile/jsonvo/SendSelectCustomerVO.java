/*
 * Write-only query conditions: staff code, a date range, a record id, assessment frequency and
 * customer filters. Each setter only stores its string, so any field never set stays null, and
 * nothing here checks that minDate comes before maxDate.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 查询请求：业务员、日期区间、客户条件
 */
public class SendSelectCustomerVO {

	/** 业务员代码 */
	private String staffCode;

	/** 截止日期 */
	private String maxDate;

	/** 起始日期 */
	private String minDate;

	/** 记录号 */
	private String id;

	/** 考核频率 */
	private String assessFrequency;

	/** 证件号码 */
	private String idNo;

	/** 客户类型 */
	private String custType;

	/** 客户名称 */
	private String custName;

	/** 手机号码 */
	private String mobileNo;

	/** 客户代码 */
	private String custNo;

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	/**
	 * Paired with minDate to bound the range; the two are stored separately and never compared
	 * here.
	 */
	public void setMaxDate(String maxDate) {
		this.maxDate = maxDate;
	}

	public void setMinDate(String minDate) {
		this.minDate = minDate;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setAssessFrequency(String assessFrequency) {
		this.assessFrequency = assessFrequency;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}
}
