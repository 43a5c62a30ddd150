/*
 * Read-only row of a renewal list: policy, product, customer, end-of-cover date and the claim,
 * win-back and risk-level states, all kept as received text. It has no setters or constructor, so
 * its fields can only be filled by reflection, as a field-based JSON mapper does.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 续保清单的一行
 */
public class RenewalVO {

	/** 保单号 */
	private String policyNo;

	/** 险种代码 */
	private String insuranceCode;

	/** 险种名称 */
	private String riskName;

	/** 客户号 */
	private String custNo;

	/** 客户名称 */
	private String custName;

	/** 终保日期 */
	private String respEndDate;

	/** 认领状态 */
	private String curHandleStatus;

	/** 赢回状态 */
	private String winBack;

	/** 风险等级 */
	private String clsLevel;

	public String getPolicyNo() {
		return policyNo;
	}

	public String getInsuranceCode() {
		return insuranceCode;
	}

	public String getRiskName() {
		return riskName;
	}

	public String getCustNo() {
		return custNo;
	}

	public String getCustName() {
		return custName;
	}

	/**
	 * The date is returned as the stored text; any parsing or comparison happens in the code that
	 * reads it.
	 */
	public String getRespEndDate() {
		return respEndDate;
	}

	public String getCurHandleStatus() {
		return curHandleStatus;
	}

	public String getWinBack() {
		return winBack;
	}

	public String getClsLevel() {
		return clsLevel;
	}
}
