/*
 * Holds two independent lists, the MyPolicyVo entries in custPolicys and the RenewalVO entries in
 * renewals. Both stay null until their setters run.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

public class ResultPolicyDataVO {

	private List<MyPolicyVo> custPolicys;

	private List<RenewalVO> renewals;

	public List<MyPolicyVo> getCustPolicys() {
		return custPolicys;
	}

	public void setCustPolicys(List<MyPolicyVo> custPolicys) {
		this.custPolicys = custPolicys;
	}

	public List<RenewalVO> getRenewals() {
		return renewals;
	}

	public void setRenewals(List<RenewalVO> renewals) {
		this.renewals = renewals;
	}

}
