/*
 * Serializable holder for a car owner's name, ID type, ID number, birthday and gender, exchanged
 * with the server as JSON through its DataVO base. Every field is a string with a plain getter and
 * setter, and no value is checked.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

public class CarOwnerInfoVO extends DataVO implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/** 车主姓名 */
	private String carOwner;
	/** 车主证件类型 */
	private String ownerIdType;
	/** 车主证件号码 */
	private String ownerIdNo;
	/** 车主生日 */
	private String ownerBirthday;
	/** 车主性别 */
	private String ownerGender;

	public String getCarOwner() {
		return carOwner;
	}
	public void setCarOwner(String carOwner) {
		this.carOwner = carOwner;
	}
	public String getOwnerIdType() {
		return ownerIdType;
	}
	public void setOwnerIdType(String ownerIdType) {
		this.ownerIdType = ownerIdType;
	}
	public String getOwnerIdNo() {
		return ownerIdNo;
	}
	public void setOwnerIdNo(String ownerIdNo) {
		this.ownerIdNo = ownerIdNo;
	}
	public String getOwnerBirthday() {
		return ownerBirthday;
	}
	public void setOwnerBirthday(String ownerBirthday) {
		this.ownerBirthday = ownerBirthday;
	}
	public String getOwnerGender() {
		return ownerGender;
	}
	public void setOwnerGender(String ownerGender) {
		this.ownerGender = ownerGender;
	}
	/**
	 * Static accessor that returns the fixed serialization version 1. It does not depend on any
	 * instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
}
