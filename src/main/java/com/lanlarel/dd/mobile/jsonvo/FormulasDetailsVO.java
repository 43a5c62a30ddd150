/*
 * One named detail item with its amount as text; there are no setters, so both stay null unless
 * deserialization fills them.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 方案明细项
 */
public class FormulasDetailsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String itemName;

	public String getAmount() {
		return amount;
	}

	public String getItemName() {
		return itemName;
	}
}
