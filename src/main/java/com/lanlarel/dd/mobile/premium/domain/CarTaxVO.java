/*
 * Vehicle tax details for a quote: the current-period record in AnnualTaxVO, a list of extension
 * entries, and amounts, dates, certificate and payer values as strings. Most fields have a getter
 * and setter; a few are readable only, and nothing is validated or computed here.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 车船税信息
 */
public class CarTaxVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String benchmarkTax;
	/**
	 * currentTaxDue is null until set, so read its nested deRate and paid only after a null check.
	 */
	private AnnualTaxVO currentTaxDue;
	private List<ExtendInfoVO> extendInfo;
	private String hfCode;
	private String lastBZendDate;
	/**
	 * Dates such as lastTaxDate and startTaxDate are unparsed strings with no format check.
	 */
	private String lastTaxDate;
	private String refuseReason;
	private String revenue;
	private String startTaxDate;
	/**
	 * sumPayment, tax, surCharge, taxOverdue, benchmarkTax and revenue are amounts as text; no
	 * method here adds the parts into sumPayment, so keeping the total consistent is left to the
	 * caller.
	 */
	private String sumPayment;
	private String surCharge;
	private String tax;
	private String taxCertificateno1;
	/**
	 * taxFlag is a string code compared as text; null means it was never set.
	 */
	private String taxFlag;
	private String taxOverdue;
	private String taxPayerNo;
	private String hfName;

	public String getBenchmarkTax() {
		return benchmarkTax;
	}

	public void setBenchmarkTax(String benchmarkTax) {
		this.benchmarkTax = benchmarkTax;
	}

	public AnnualTaxVO getCurrentTaxDue() {
		return currentTaxDue;
	}

	public void setCurrentTaxDue(AnnualTaxVO currentTaxDue) {
		this.currentTaxDue = currentTaxDue;
	}

	public List<ExtendInfoVO> getExtendInfo() {
		return extendInfo;
	}

	/**
	 * Stores the caller's list itself rather than a copy, so later edits to that list show through
	 * here.
	 */
	public void setExtendInfo(List<ExtendInfoVO> extendInfo) {
		this.extendInfo = extendInfo;
	}

	public String getHfCode() {
		return hfCode;
	}

	public void setHfCode(String hfCode) {
		this.hfCode = hfCode;
	}

	public String getLastBZendDate() {
		return lastBZendDate;
	}

	public String getLastTaxDate() {
		return lastTaxDate;
	}

	public void setLastTaxDate(String lastTaxDate) {
		this.lastTaxDate = lastTaxDate;
	}

	public String getRefuseReason() {
		return refuseReason;
	}

	public String getRevenue() {
		return revenue;
	}

	public void setRevenue(String revenue) {
		this.revenue = revenue;
	}

	public String getStartTaxDate() {
		return startTaxDate;
	}

	public void setStartTaxDate(String startTaxDate) {
		this.startTaxDate = startTaxDate;
	}

	public String getSumPayment() {
		return sumPayment;
	}

	public void setSumPayment(String sumPayment) {
		this.sumPayment = sumPayment;
	}

	public String getSurCharge() {
		return surCharge;
	}

	public void setSurCharge(String surCharge) {
		this.surCharge = surCharge;
	}

	public String getTax() {
		return tax;
	}

	public void setTax(String tax) {
		this.tax = tax;
	}

	public String getTaxCertificateno1() {
		return taxCertificateno1;
	}

	public void setTaxCertificateno1(String taxCertificateno1) {
		this.taxCertificateno1 = taxCertificateno1;
	}

	public String getTaxFlag() {
		return taxFlag;
	}

	public void setTaxFlag(String taxFlag) {
		this.taxFlag = taxFlag;
	}

	public String getTaxOverdue() {
		return taxOverdue;
	}

	public void setTaxOverdue(String taxOverdue) {
		this.taxOverdue = taxOverdue;
	}

	public String getTaxPayerNo() {
		return taxPayerNo;
	}

	public void setHfName(String hfName) {
		this.hfName = hfName;
	}
}
