/*
 * Read-only policy detail delivered as PolicyInfomationSearchResponseVO.data: header values as
 * strings, nested car, auto-renewal and other-info objects, and a list of coverage kinds. Only
 * getters exist, and any nested object or the list is null until filled, so callers check before
 * descending into it.
 */
package com.lanlarel.dd.mobile.mypolicy.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 保单详情
 */
public class PolicyInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String policyNo;
	private String policyTime;
	private String appliName;
	private String identifyType;
	private String identifyNumber;
	/**
	 * mobile and phoneNumber are separate fields; reading one never falls back to the other.
	 */
	private String mobile;
	private String phoneNumber;
	private String licenseNo;
	private String brandName;
	private IPolicyCarVO car;
	private AutoRenewalVO autoRenewal;
	private PolicyOtherVO other;
	/**
	 * Serializing this object also serializes the list and every IPolicyKindVO in it, so the list
	 * instance must itself be Serializable.
	 */
	private List<IPolicyKindVO> kind;

	public String getPolicyNo() {
		return policyNo;
	}

	public String getPolicyTime() {
		return policyTime;
	}

	public String getAppliName() {
		return appliName;
	}

	public String getIdentifyType() {
		return identifyType;
	}

	public String getIdentifyNumber() {
		return identifyNumber;
	}

	public String getMobile() {
		return mobile;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public String getBrandName() {
		return brandName;
	}

	public IPolicyCarVO getCar() {
		return car;
	}

	public AutoRenewalVO getAutoRenewal() {
		return autoRenewal;
	}

	public PolicyOtherVO getOther() {
		return other;
	}

	public List<IPolicyKindVO> getKind() {
		return kind;
	}
}
