/*
 * Holds one policy's auto-renewal settings as plain strings: payer account and bank, identity
 * document, phone and the acceptance choice. PolicyInfoVO returns it from getAutoRenewal. Nothing
 * is validated or converted, and every field stays null until it is assigned.
 */
package com.lanlarel.dd.mobile.mypolicy.domain;

import java.io.Serializable;

/**
 * 自动续保信息
 */
public class AutoRenewalVO implements Serializable {

	/**
	 * Fixed at 1L so serialized instances stay readable after fields are added; fields missing
	 * from the stream come back null.
	 */
	private static final long serialVersionUID = 1L;

	private String accountName;
	private String accountNo;
	/**
	 * The two renewal point values have getters but no setters in this class, so nothing here
	 * changes them once the object is filled.
	 */
	private String autoRenewalPointBI;
	private String autoRenewalPointCI;
	private String bankName;
	private String identifyNumber;
	private String identifyType;
	/**
	 * Kept as a string rather than a boolean, so callers compare its text with equals; null means
	 * it was never set.
	 */
	private String isAcceptAutoRenewal;
	private String phoneNumber;
	private String bankCode;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getAutoRenewalPointBI() {
		return autoRenewalPointBI;
	}

	public String getAutoRenewalPointCI() {
		return autoRenewalPointCI;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getIdentifyNumber() {
		return identifyNumber;
	}

	public void setIdentifyNumber(String identifyNumber) {
		this.identifyNumber = identifyNumber;
	}

	public String getIdentifyType() {
		return identifyType;
	}

	public void setIdentifyType(String identifyType) {
		this.identifyType = identifyType;
	}

	public String getIsAcceptAutoRenewal() {
		return isAcceptAutoRenewal;
	}

	public void setIsAcceptAutoRenewal(String isAcceptAutoRenewal) {
		this.isAcceptAutoRenewal = isAcceptAutoRenewal;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}
}
