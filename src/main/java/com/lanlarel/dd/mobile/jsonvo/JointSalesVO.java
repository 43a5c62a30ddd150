/*
 * Gathers the choices for one joint sale: agreement and channel codes, business nature, the plan
 * and how many are bought, a second handler, the insured person and the printing mode. Most fields
 * have getters and setters, but businessNature2 and handler2Name can only be written here, while
 * handler2Code has both.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 联合销售（驾意险、意健险）
 */
public class JointSalesVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agreementNo;
	private String btbChannelCode;
	private String businessNature;
	/**
	 * buyNum is a primitive int, so an unset count is 0, not null.
	 */
	private int buyNum;
	private String formulaCode;
	private String handler2Code;
	/**
	 * The setter stores the given object itself, so later changes to that InsuredJointVO show
	 * here.
	 */
	private InsuredJointVO insuredJointVO;
	private String isAgentMode;
	private String joinRiskCode;
	/**
	 * mergePrint and isAgentMode are text flags, not booleans.
	 */
	private String mergePrint;
	/**
	 * businessNature2 is separate from businessNature, and setting one leaves the other as it was.
	 */
	private String businessNature2;
	private String handler2Name;

	public String getAgreementNo() {
		return agreementNo;
	}

	public void setAgreementNo(String agreementNo) {
		this.agreementNo = agreementNo;
	}

	public String getBtbChannelCode() {
		return btbChannelCode;
	}

	public void setBtbChannelCode(String btbChannelCode) {
		this.btbChannelCode = btbChannelCode;
	}

	public String getBusinessNature() {
		return businessNature;
	}

	public void setBusinessNature(String businessNature) {
		this.businessNature = businessNature;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
	}

	public String getFormulaCode() {
		return formulaCode;
	}

	public void setFormulaCode(String formulaCode) {
		this.formulaCode = formulaCode;
	}

	public String getHandler2Code() {
		return handler2Code;
	}

	public void setHandler2Code(String handler2Code) {
		this.handler2Code = handler2Code;
	}

	public InsuredJointVO getInsuredJointVO() {
		return insuredJointVO;
	}

	public void setInsuredJointVO(InsuredJointVO insuredJointVO) {
		this.insuredJointVO = insuredJointVO;
	}

	public String getIsAgentMode() {
		return isAgentMode;
	}

	public void setIsAgentMode(String isAgentMode) {
		this.isAgentMode = isAgentMode;
	}

	public String getJoinRiskCode() {
		return joinRiskCode;
	}

	public void setJoinRiskCode(String joinRiskCode) {
		this.joinRiskCode = joinRiskCode;
	}

	public String getMergePrint() {
		return mergePrint;
	}

	public void setMergePrint(String mergePrint) {
		this.mergePrint = mergePrint;
	}

	public void setBusinessNature2(String businessNature2) {
		this.businessNature2 = businessNature2;
	}

	public void setHandler2Name(String handler2Name) {
		this.handler2Name = handler2Name;
	}
}
