/*
 * VAT invoice details: bank account, client and invoice types, company name and its type, contact
 * mail and mobile, and taxpayer number, type, registered address and phone. Every field is a
 * string with a plain getter and setter, and it is serializable with a fixed version, so it can be
 * filled, edited and passed between screens.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 增值税发票信息
 */
public class VatInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String accountNumber;
	private String bankName;
	private String clientType;
	private String companyName;
	private String companyNameType;
	private String email;
	private String invoiceType;
	private String mobile;
	/**
	 * Stored as given; no format or length checks are made on the taxpayer number here.
	 */
	private String taxPayerNo;
	private String taxPayerType;
	private String taxRegistryAddress;
	private String taxRegistryPhone;

	public String getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getClientType() {
		return clientType;
	}

	public void setClientType(String clientType) {
		this.clientType = clientType;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyNameType() {
		return companyNameType;
	}

	public void setCompanyNameType(String companyNameType) {
		this.companyNameType = companyNameType;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getInvoiceType() {
		return invoiceType;
	}

	/**
	 * The invoice type is a stored text value; which other fields it requires is not enforced in
	 * this class.
	 */
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTaxPayerNo() {
		return taxPayerNo;
	}

	public void setTaxPayerNo(String taxPayerNo) {
		this.taxPayerNo = taxPayerNo;
	}

	public String getTaxPayerType() {
		return taxPayerType;
	}

	public void setTaxPayerType(String taxPayerType) {
		this.taxPayerType = taxPayerType;
	}

	public String getTaxRegistryAddress() {
		return taxRegistryAddress;
	}

	public void setTaxRegistryAddress(String taxRegistryAddress) {
		this.taxRegistryAddress = taxRegistryAddress;
	}

	public String getTaxRegistryPhone() {
		return taxRegistryPhone;
	}

	public void setTaxRegistryPhone(String taxRegistryPhone) {
		this.taxRegistryPhone = taxRegistryPhone;
	}
}
