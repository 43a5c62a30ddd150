/*
 * Write-only company customer record for a new-customer request: name, contact, phone, region,
 * address, bank details, staff count, credit grade and registration date. Every value is a string,
 * and none is checked or formatted here, so number and date formats must already suit the server.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 新增企业客户信息
 */
public class SendInsertEntCustomerVO {

	/** 客户名称 */
	private String custName;

	/** 联系人 */
	private String contactor;

	/** 联系电话 */
	private String telephone;

	/** 所在地区 */
	private String region;

	/** 客户地址 */
	private String address;

	/** 开户银行 */
	private String accountBank;

	/** 开户名 */
	private String bankAccountName;

	/** 银行账号 */
	private String bankAccountNo;

	/** 员工数量 */
	private String employeeCount;

	/** 信用等级 */
	private String creditGrade;

	/** 注册日期 */
	private String registDate;

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setAccountBank(String accountBank) {
		this.accountBank = accountBank;
	}

	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	/**
	 * The count is sent as text, so a value such as "120" must already be a plain number string.
	 */
	public void setEmployeeCount(String employeeCount) {
		this.employeeCount = employeeCount;
	}

	public void setCreditGrade(String creditGrade) {
		this.creditGrade = creditGrade;
	}

	public void setRegistDate(String registDate) {
		this.registDate = registDate;
	}
}
