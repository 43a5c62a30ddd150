/*
 * Write-only personal customer record for a new-customer request, covering identity, contact,
 * company, classing and driving licence fields. All values are strings that are stored as given,
 * with no checks, so the caller supplies the formats the server wants.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 新增个人客户信息
 */
public class SendInsertPerCustomerVO {

	/** 客户代码 */
	private String custNo;

	/** 客户姓名 */
	private String custName;

	/** 性别 */
	private String gender;

	/** 手机号码 */
	private String mobileNo;

	/** 电子邮箱 */
	private String email;

	/** 固定电话 */
	private String phone;

	/** 出生日期 */
	private String birthDate;

	/** 证件类型 */
	private String idType;

	/** 证件号码 */
	private String idNo;

	/** 客户来源 */
	private String custSource;

	/** 婚姻状况 */
	private String maritalStatus;

	/** 公司地址 */
	private String companyAddr;

	/** 公司名称 */
	private String companyName;

	/** 公司邮编 */
	private String companyPostNo;

	/** 客户类别 */
	private String guestType;

	/** 客户等级 */
	private String guestLevel;

	/** 驾照编号 */
	private String driverLicense;

	/** 驾照有效期 */
	private String driverLicenseExpiration;

	/** 备注 */
	private String remark;

	/**
	 * The customer code is part of this record, unlike the company record, which has no such
	 * field.
	 */
	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	/**
	 * Stored as given; the date format is not checked here, so a wrong format only shows up on the
	 * server side.
	 */
	public void setBirthDate(String birthDate) {
		this.birthDate = birthDate;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	/**
	 * Meant to be read with idType, but nothing here checks that the two agree.
	 */
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public void setCustSource(String custSource) {
		this.custSource = custSource;
	}

	public void setMaritalStatus(String maritalStatus) {
		this.maritalStatus = maritalStatus;
	}

	public void setCompanyAddr(String companyAddr) {
		this.companyAddr = companyAddr;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setCompanyPostNo(String companyPostNo) {
		this.companyPostNo = companyPostNo;
	}

	public void setGuestType(String guestType) {
		this.guestType = guestType;
	}

	public void setGuestLevel(String guestLevel) {
		this.guestLevel = guestLevel;
	}

	public void setDriverLicense(String driverLicense) {
		this.driverLicense = driverLicense;
	}

	/**
	 * Expiry is kept as text, unchecked, like the other dates in this record.
	 */
	public void setDriverLicenseExpiration(String driverLicenseExpiration) {
		this.driverLicenseExpiration = driverLicenseExpiration;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}
