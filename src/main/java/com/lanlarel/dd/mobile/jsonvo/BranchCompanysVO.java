/*
 * A branch's code, name and collected premium, kept as a mutable bean that, unlike its neighbours,
 * does not implement Serializable.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 分公司保费：机构代码、名称与实收保费
 */
public class BranchCompanysVO {

	private String branchCode;
	private String branchName;
	/**
	 * realFee is text, so sums or comparisons need it parsed first.
	 */
	private String realFee;

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getRealFee() {
		return realFee;
	}

	public void setRealFee(String realFee) {
		this.realFee = realFee;
	}
}
