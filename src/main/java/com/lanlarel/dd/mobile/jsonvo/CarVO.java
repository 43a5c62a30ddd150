/*
 * Serializable record of a vehicle's model, kind code, approved seat count, use-nature code,
 * new-car purchase price and actual value. It does not extend DataVO and declares no
 * serialVersionUID, so Java serialization derives the version from the class structure and adding
 * or changing fields changes it.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

public class CarVO implements Serializable {

	/** 车辆车型 */
	private String carStyle;

	/** 车辆种类 */
	private String carKindCode;

	/** 核定载人数 */
	private int seatCount;

	/** 使用性质 */
	private String useNatureCode;

	/** 新车购置价*/
	private double purchasePrice;

	/** 实际价值  */
	private double actualValue;

	public String getCarStyle() {
		return carStyle;
	}

	public void setCarStyle(String carStyle) {
		this.carStyle = carStyle;
	}

	public String getCarKindCode() {
		return carKindCode;
	}

	public void setCarKindCode(String carKindCode) {
		this.carKindCode = carKindCode;
	}

	public int getSeatCount() {
		return seatCount;
	}

	public void setSeatCount(int seatCount) {
		this.seatCount = seatCount;
	}

	public String getUseNatureCode() {
		return useNatureCode;
	}

	public void setUseNatureCode(String useNatureCode) {
		this.useNatureCode = useNatureCode;
	}

	public double getPurchasePrice() {
		return purchasePrice;
	}

	/**
	 * Both prices are doubles, so an amount such as 0.1 is not held exactly. Unset prices read as
	 * 0.0, and an unset seatCount reads as 0.
	 */
	public void setPurchasePrice(double purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public double getActualValue() {
		return actualValue;
	}

	public void setActualValue(double actualValue) {
		this.actualValue = actualValue;
	}

}
