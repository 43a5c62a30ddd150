/*
 * Holds one vehicle-model record: brand, codes, names, power, weight, tonnage, price and purchase
 * price. Every field is a string with a getter only, so nothing in this class fills it, and
 * numeric-looking values such as price and tonnage are never parsed here. PreciseQuoteRequestVO
 * accepts one of these through setVehicleJingyou.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 精友车型信息
 */
public class VehicleJingyouVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String brandName;
	private String fullWeight;
	private String hfCode;
	private String hfName;
	private String industryModelCode;
	private String industryVehicleCode;
	private String industryVehicleName;
	private String power;
	private String price;
	private String pricetype;
	private String purchasePrice;
	private String tonnage;
	private String vehicleCode;
	private String vehicleName;
	private String vehicleType;

	public String getBrandName() {
		return brandName;
	}

	public String getFullWeight() {
		return fullWeight;
	}

	public String getHfCode() {
		return hfCode;
	}

	public String getHfName() {
		return hfName;
	}

	public String getIndustryModelCode() {
		return industryModelCode;
	}

	public String getIndustryVehicleCode() {
		return industryVehicleCode;
	}

	public String getIndustryVehicleName() {
		return industryVehicleName;
	}

	public String getPower() {
		return power;
	}

	public String getPrice() {
		return price;
	}

	public String getPricetype() {
		return pricetype;
	}

	public String getPurchasePrice() {
		return purchasePrice;
	}

	public String getTonnage() {
		return tonnage;
	}

	public String getVehicleCode() {
		return vehicleCode;
	}

	public String getVehicleName() {
		return vehicleName;
	}

	public String getVehicleType() {
		return vehicleType;
	}
}
