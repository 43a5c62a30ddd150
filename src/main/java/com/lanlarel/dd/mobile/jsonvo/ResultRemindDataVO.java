/*
 * Holds one list of IRemindSevenDaysVO entries under renewals, which stays null until setRenewals
 * is called.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

public class ResultRemindDataVO {
	private List<IRemindSevenDaysVO> renewals;

	public List<IRemindSevenDaysVO> getRenewals() {
		return renewals;
	}

	public void setRenewals(List<IRemindSevenDaysVO> renewals) {
		this.renewals = renewals;
	}

  
}
