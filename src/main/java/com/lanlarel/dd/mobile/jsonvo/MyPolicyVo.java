/*
 * One row of a policy list, set through setters and read through getters, though riskCode and
 * custNo can only be written here.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 保单列表的一行：保单、险种、客户、保费、终保日期、任务状态、赢回状态与风险等级
 */
public class MyPolicyVo implements Serializable {

	/**
	 * A fixed id keeps serialized forms readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 保单号 */
	private String policyNo;

	/** 险种代码 */
	private String riskCode;

	/** 险种名称 */
	private String riskName;

	/** 保费 */
	private float premium;

	/** 客户号 */
	private String custNo;

	/** 客户名称 */
	private String custName;

	/** 终保日期 */
	private String respEndDate;

	/** 任务（认领）状态 */
	private String taskstatus;

	/** 赢回状态 */
	private String winBack;

	/** 风险等级（星数） */
	private String clsLevel;

	public String getPolicyNo() {
		return policyNo;
	}

	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getRiskName() {
		return riskName;
	}

	public void setRiskName(String riskName) {
		this.riskName = riskName;
	}

	/**
	 * premium is a float, which keeps about seven significant digits, so 123456.78 is stored as
	 * 123456.78125.
	 */
	public float getPremium() {
		return premium;
	}

	public void setPremium(float premium) {
		this.premium = premium;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	/**
	 * respEndDate is text, so its format is whatever the setter received.
	 */
	public String getRespEndDate() {
		return respEndDate;
	}

	public void setRespEndDate(String respEndDate) {
		this.respEndDate = respEndDate;
	}

	/**
	 * taskstatus and winBack are text codes whose values this class does not check.
	 */
	public String getTaskstatus() {
		return taskstatus;
	}

	public void setTaskstatus(String taskstatus) {
		this.taskstatus = taskstatus;
	}

	public String getWinBack() {
		return winBack;
	}

	public void setWinBack(String winBack) {
		this.winBack = winBack;
	}

	/**
	 * clsLevel is text even though it counts stars, so it must be parsed before numeric use.
	 */
	public String getClsLevel() {
		return clsLevel;
	}

	public void setClsLevel(String clsLevel) {
		this.clsLevel = clsLevel;
	}
}
