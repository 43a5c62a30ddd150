/*
 * Vehicle-tax relief details nested in AnnualTaxVO: the relief amount, document number, code,
 * proportion and type, a no-tax car type and the tax department, all as strings behind setters and
 * mostly getters.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 车船税减免信息
 */
public class DeRateVO implements Serializable {

	/**
	 * Default Java serialization matches fields by name, so renaming any field here loses its
	 * value when reading data written earlier under this same 1L.
	 */
	private static final long serialVersionUID = 1L;

	private String deDuction;
	private String deDuctionDocumentNumber;
	private String deDuctiondueCode;
	/**
	 * deDuctiondueProportion is text, so using it as a ratio needs parsing; nothing here bounds it
	 * to any range.
	 */
	private String deDuctiondueProportion;
	private String deDuctiondueType;
	private String noTaxCarType;
	private String taxDepartment;
	/**
	 * taxDepartmentDode can be set but has no getter in this class, unlike taxDepartment above it.
	 */
	private String taxDepartmentDode;

	public String getDeDuction() {
		return deDuction;
	}

	public void setDeDuction(String deDuction) {
		this.deDuction = deDuction;
	}

	public String getDeDuctionDocumentNumber() {
		return deDuctionDocumentNumber;
	}

	public void setDeDuctionDocumentNumber(String deDuctionDocumentNumber) {
		this.deDuctionDocumentNumber = deDuctionDocumentNumber;
	}

	public String getDeDuctiondueCode() {
		return deDuctiondueCode;
	}

	public void setDeDuctiondueCode(String deDuctiondueCode) {
		this.deDuctiondueCode = deDuctiondueCode;
	}

	public String getDeDuctiondueProportion() {
		return deDuctiondueProportion;
	}

	public void setDeDuctiondueProportion(String deDuctiondueProportion) {
		this.deDuctiondueProportion = deDuctiondueProportion;
	}

	public String getDeDuctiondueType() {
		return deDuctiondueType;
	}

	public void setDeDuctiondueType(String deDuctiondueType) {
		this.deDuctiondueType = deDuctiondueType;
	}

	public String getNoTaxCarType() {
		return noTaxCarType;
	}

	public void setNoTaxCarType(String noTaxCarType) {
		this.noTaxCarType = noTaxCarType;
	}

	public String getTaxDepartment() {
		return taxDepartment;
	}

	public void setTaxDepartment(String taxDepartment) {
		this.taxDepartment = taxDepartment;
	}

	public void setTaxDepartmentDode(String taxDepartmentDode) {
		this.taxDepartmentDode = taxDepartmentDode;
	}
}
