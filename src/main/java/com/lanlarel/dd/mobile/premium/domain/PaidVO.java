/*
 * Holds vehicle and vessel tax paid details (department, document number, department code) as
 * strings. The accessors read or write the fields directly.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 车船税完税信息
 */
public class PaidVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String taxDepartment;
	private String taxDocumentNumber;
	/**
	 * Has a setter but no getter, so the code shown can store this value but offers no way to read
	 * it back.
	 */
	private String taxDepartmentCode;

	public String getTaxDepartment() {
		return taxDepartment;
	}

	public void setTaxDepartment(String taxDepartment) {
		this.taxDepartment = taxDepartment;
	}

	public String getTaxDocumentNumber() {
		return taxDocumentNumber;
	}

	public void setTaxDocumentNumber(String taxDocumentNumber) {
		this.taxDocumentNumber = taxDocumentNumber;
	}

	public void setTaxDepartmentCode(String taxDepartmentCode) {
		this.taxDepartmentCode = taxDepartmentCode;
	}
}
