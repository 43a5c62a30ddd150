/*
 * An area's code and name, readable through getters only.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 地区：代码与名称
 */
public class AreasVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 地区代码 */
	private String areaCode;

	/** 地区名称 */
	private String areaName;

	/**
	 * No setter or constructor assigns the fields, so they stay null unless filled by
	 * deserialization or reflection.
	 */
	public String getAreaCode() {
		return areaCode;
	}

	public String getAreaName() {
		return areaName;
	}
}
