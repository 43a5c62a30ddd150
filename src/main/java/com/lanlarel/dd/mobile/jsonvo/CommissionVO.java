/*
 * Commission terms for an agent and contract. Rates are held as boxed Doubles, so an unset rate
 * stays null instead of becoming 0.0. Only commissionType can be read back through a getter; the
 * rest are written through setters.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 手续费信息
 */
public class CommissionVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String agentCode;
	private String commissionType;
	/**
	 * commissionRate, commissionRateUpper and platformRateUpper are independent values, and
	 * nothing here keeps the rate below either upper bound.
	 */
	private Double commissionRate;
	private Double commissionRateUpper;
	private String contractName;
	private String contractNo;
	/**
	 * defaultRate and ilogRate are also null until set, and passing null to their setters clears
	 * them.
	 */
	private Double defaultRate;
	private Double ilogRate;
	private Double platformRateUpper;

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public String getCommissionType() {
		return commissionType;
	}

	public void setCommissionType(String commissionType) {
		this.commissionType = commissionType;
	}

	public void setCommissionRate(Double commissionRate) {
		this.commissionRate = commissionRate;
	}

	public void setCommissionRateUpper(Double commissionRateUpper) {
		this.commissionRateUpper = commissionRateUpper;
	}

	public void setContractName(String contractName) {
		this.contractName = contractName;
	}

	public void setContractNo(String contractNo) {
		this.contractNo = contractNo;
	}

	public void setDefaultRate(Double defaultRate) {
		this.defaultRate = defaultRate;
	}

	public void setIlogRate(Double ilogRate) {
		this.ilogRate = ilogRate;
	}

	public void setPlatformRateUpper(Double platformRateUpper) {
		this.platformRateUpper = platformRateUpper;
	}
}
