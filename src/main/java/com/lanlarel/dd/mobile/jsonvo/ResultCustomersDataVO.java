/*
 * Holds two separate lists, one of ResultCustomers and one of ResultEntCustomers. Each starts null
 * and is set on its own.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

public class ResultCustomersDataVO {

	/** 客户信息 */
	private List<ResultCustomers> customers;
	
	/**
	 * entCustomerList has no link to customers, so filling one leaves the other unchanged.
	 */
	private List<ResultEntCustomers> entCustomerList;

	public List<ResultCustomers> getCustomers() {
		return customers;
	}

	public void setCustomers(List<ResultCustomers> customers) {
		this.customers = customers;
	}

	public List<ResultEntCustomers> getEntCustomerList() {
		return entCustomerList;
	}

	public void setEntCustomerList(List<ResultEntCustomers> entCustomerList) {
		this.entCustomerList = entCustomerList;
	}

	
}
