/*
 * Holds one key/value pair as two strings with plain accessors; PreciseQuoteRequestVO carries a
 * list of these as its extendInfo.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 扩展信息：键值对
 */
public class ExtendInfoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String key;
	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
