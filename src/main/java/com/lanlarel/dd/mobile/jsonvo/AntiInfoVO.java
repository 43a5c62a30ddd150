/*
 * Collects anti-money-laundering details about a policy holder or insured as plain text fields,
 * each filled by its own setter. No getter is declared, so the values leave the object only
 * through code that reads fields directly, such as Java serialization, which writes every private
 * non-transient field. Every field, including age and the flags, is a String, so numbers and dates
 * keep whatever text the caller supplied, and nothing here checks or converts them.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 反洗钱信息（投保人/被保险人）
 */
public class AntiInfoVO implements Serializable {

	/**
	 * Changing this id makes earlier serialized instances fail to read back with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * equalAppliFlag and insuredFlag are free text; this class accepts any value, including null.
	 */
	private String equalAppliFlag;
	private String insuredFlag;
	private String nationality;
	private String sex;
	/**
	 * age is text, not a number, so "30" and "030" are kept as different values.
	 */
	private String age;
	/**
	 * The agent group covers identity number, type, name, phone and agent type, plus
	 * agentIdentityIdEd and agentidentityEd. Those last two are separate fields, so setting one
	 * leaves the other null.
	 */
	private String agentIdentityIdEd;
	private String agentIdentityNo;
	private String agentIdentityType;
	private String agentName;
	private String agentPhone;
	private String agentType;
	private String agentidentityEd;
	/**
	 * The authorization, controlHolder and legalReprese groups share one shape: a value field plus
	 * No, Type, ED and IDED fields (IDEd for controlHolder). Each field is set on its own.
	 */
	private String authorization;
	private String authorizationED;
	private String authorizationIDED;
	private String authorizationNo;
	private String authorizationType;
	/**
	 * The organisation fields (business licence number, business range, tax registry number, unit
	 * nature, shareholder type) sit beside the personal ones, and all stay null until set.
	 */
	private String businessLicenseNo;
	private String businessRange;
	private String controlHolder;
	private String controlHolderED;
	private String controlHolderIDEd;
	private String controlHolderNo;
	private String controlHolderType;
	/**
	 * identityEndDate and identityIdEndDate are two distinct fields, and a value set on one is not
	 * copied to the other.
	 */
	private String identityEndDate;
	private String identityIdEndDate;
	private String identityType;
	/**
	 * isComplete and isIdentityCheck are text, so a caller storing "true" and one storing "1"
	 * produce different content.
	 */
	private String isComplete;
	private String isIdentityCheck;
	private String legalReprese;
	private String legalRepreseED;
	private String legalRepreseIDED;
	private String legalRepreseNo;
	private String legalRepreseType;
	/**
	 * The licenseno start and end fields hold text in whatever format the caller used.
	 */
	private String licensenoEndDate;
	private String licensenoIdEndDate;
	private String licensenoStartdate;
	private String position;
	private String profession;
	private String shareholderType;
	private String taxRegistryNo;
	private String unitNature;

	public void setEqualAppliFlag(String equalAppliFlag) {
		this.equalAppliFlag = equalAppliFlag;
	}

	public void setInsuredFlag(String insuredFlag) {
		this.insuredFlag = insuredFlag;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public void setAgentIdentityIdEd(String agentIdentityIdEd) {
		this.agentIdentityIdEd = agentIdentityIdEd;
	}

	public void setAgentIdentityNo(String agentIdentityNo) {
		this.agentIdentityNo = agentIdentityNo;
	}

	public void setAgentIdentityType(String agentIdentityType) {
		this.agentIdentityType = agentIdentityType;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public void setAgentPhone(String agentPhone) {
		this.agentPhone = agentPhone;
	}

	public void setAgentType(String agentType) {
		this.agentType = agentType;
	}

	public void setAgentidentityEd(String agentidentityEd) {
		this.agentidentityEd = agentidentityEd;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	public void setAuthorizationED(String authorizationED) {
		this.authorizationED = authorizationED;
	}

	public void setAuthorizationIDED(String authorizationIDED) {
		this.authorizationIDED = authorizationIDED;
	}

	public void setAuthorizationNo(String authorizationNo) {
		this.authorizationNo = authorizationNo;
	}

	public void setAuthorizationType(String authorizationType) {
		this.authorizationType = authorizationType;
	}

	public void setBusinessLicenseNo(String businessLicenseNo) {
		this.businessLicenseNo = businessLicenseNo;
	}

	public void setBusinessRange(String businessRange) {
		this.businessRange = businessRange;
	}

	public void setControlHolder(String controlHolder) {
		this.controlHolder = controlHolder;
	}

	public void setControlHolderED(String controlHolderED) {
		this.controlHolderED = controlHolderED;
	}

	public void setControlHolderIDEd(String controlHolderIDEd) {
		this.controlHolderIDEd = controlHolderIDEd;
	}

	public void setControlHolderNo(String controlHolderNo) {
		this.controlHolderNo = controlHolderNo;
	}

	public void setControlHolderType(String controlHolderType) {
		this.controlHolderType = controlHolderType;
	}

	public void setIdentityEndDate(String identityEndDate) {
		this.identityEndDate = identityEndDate;
	}

	public void setIdentityIdEndDate(String identityIdEndDate) {
		this.identityIdEndDate = identityIdEndDate;
	}

	public void setIdentityType(String identityType) {
		this.identityType = identityType;
	}

	public void setIsComplete(String isComplete) {
		this.isComplete = isComplete;
	}

	public void setIsIdentityCheck(String isIdentityCheck) {
		this.isIdentityCheck = isIdentityCheck;
	}

	public void setLegalReprese(String legalReprese) {
		this.legalReprese = legalReprese;
	}

	public void setLegalRepreseED(String legalRepreseED) {
		this.legalRepreseED = legalRepreseED;
	}

	public void setLegalRepreseIDED(String legalRepreseIDED) {
		this.legalRepreseIDED = legalRepreseIDED;
	}

	public void setLegalRepreseNo(String legalRepreseNo) {
		this.legalRepreseNo = legalRepreseNo;
	}

	public void setLegalRepreseType(String legalRepreseType) {
		this.legalRepreseType = legalRepreseType;
	}

	public void setLicensenoEndDate(String licensenoEndDate) {
		this.licensenoEndDate = licensenoEndDate;
	}

	public void setLicensenoIdEndDate(String licensenoIdEndDate) {
		this.licensenoIdEndDate = licensenoIdEndDate;
	}

	public void setLicensenoStartdate(String licensenoStartdate) {
		this.licensenoStartdate = licensenoStartdate;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public void setShareholderType(String shareholderType) {
		this.shareholderType = shareholderType;
	}

	public void setTaxRegistryNo(String taxRegistryNo) {
		this.taxRegistryNo = taxRegistryNo;
	}

	public void setUnitNature(String unitNature) {
		this.unitNature = unitNature;
	}
}
