package com.lanlarel.dd.mobile.jsonvo;

/**
 * 查询请求的业务数据：员工代码，以及记录id、起止日期或考核频率
 */
public class SendSelectCustomerVO {

	private String staffCode;
	private String id;
	private String minDate;
	private String maxDate;
	private String assessFrequency;

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMinDate(String minDate) {
		this.minDate = minDate;
	}

	public void setMaxDate(String maxDate) {
		this.maxDate = maxDate;
	}

	public void setAssessFrequency(String assessFrequency) {
		this.assessFrequency = assessFrequency;
	}
}
