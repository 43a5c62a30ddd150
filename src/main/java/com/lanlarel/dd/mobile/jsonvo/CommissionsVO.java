/*
 * Holds only a commission rate upper bound, which stays null unless deserialization fills it,
 * since no setter exists.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 手续费上限
 */
public class CommissionsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double commissionRateUpper;

	public Double getCommissionRateUpper() {
		return commissionRateUpper;
	}
}
