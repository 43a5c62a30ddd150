/*
 * Describes one vehicle model for quoting: names, brand and series, weights, capacity, engine and
 * power figures, prices, equipment flags and risk flags, plus a nested VehicleJingyouVO and an
 * extension list. Every value is a string with a plain accessor pair, so units and number formats
 * are whatever the producer sends. Only the passenger capacity gets a default, set to "0" by the
 * constructor; every other field starts as null. Several fields hold related figures under
 * different names, such as ratedPassengerCapacity and seatCount, tonnage and tonCount, and
 * displacement and exhaustScale, and nothing keeps them in step.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;
import java.util.List;

public class CarModelVO implements Serializable {

	private String modelName;
	private String brandCN;
	private String series;
	private String ratedPassengerCapacity;
	private String totalVehicleWeight;
	private String tonnage;
	private String displacement;
	/**
	 * Independent of purchasePrice; setting one leaves the other unchanged.
	 */
	private String replacementValue;
	/**
	 * Held by reference: the setter stores the given object and the getter returns it, so a null
	 * here stays null.
	 */
	private VehicleJingyouVO vehicleJingyou;
	private String modelCode;
	private String vehicleName;
	private String vehicleDescription;
	private String vehicleBrand;
	private String vehicleFamily;
	
	private String marketYear;

	private String vinNo;
	private String seatCount;
	private String net;
	private String tonCount;
	private String exhaustScale;// 排气量
	private String powerScale;// 功率
	private String purchasePrice;
	private String importFlag;
	private String derailleurType;// 变速器类型
	private String absFlag;
	private String alarmFlag;
	private String airbagNum;
	/**
	 * Flag read as text: a caller tests for "0" or "1", and any other string is stored without
	 * complaint.
	 */
	private String isPriced;// 是否房车：0-否 1-是
	private String riskFlag;// 风险车型标识：0-否 1-是
	/**
	 * The same list instance passed to setExtendInfo is returned by getExtendInfo, so edits
	 * through either side are shared.
	 */
	private List<ExtendInfoVO> extendInfo;
	
	/**
	 * Read and written only through getRefCode1 and setRefCode1; no other member here uses it.
	 */
	private String refCode1;//重复投保车辆标识
	private String refCode2;//车管所返回信息
	/**
	 * Defaults the capacity to "0" so a model built without that value reports zero rather than
	 * null. For example, new CarModelVO().getRatedPassengerCapacity() returns "0" while
	 * getSeatCount() returns null.
	 */
	public CarModelVO(){
		super();
		ratedPassengerCapacity = "0";
	}
	public List<ExtendInfoVO> getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(List<ExtendInfoVO> extendInfo) {
		this.extendInfo = extendInfo;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getBrandCN() {
		return brandCN;
	}

	public void setBrandCN(String brandCN) {
		this.brandCN = brandCN;
	}

	public String getSeries() {
		return series;
	}

	public void setSeries(String series) {
		this.series = series;
	}

	public String getRatedPassengerCapacity() {
		return ratedPassengerCapacity;
	}

	/**
	 * Accepts null or any text, so a caller can undo the "0" default by passing null.
	 */
	public void setRatedPassengerCapacity(String ratedPassengerCapacity) {
		this.ratedPassengerCapacity = ratedPassengerCapacity;
	}

	public String getTotalVehicleWeight() {
		return totalVehicleWeight;
	}

	public void setTotalVehicleWeight(String totalVehicleWeight) {
		this.totalVehicleWeight = totalVehicleWeight;
	}

	public String getTonnage() {
		return tonnage;
	}

	public void setTonnage(String tonnage) {
		this.tonnage = tonnage;
	}

	public String getDisplacement() {
		return displacement;
	}

	public void setDisplacement(String displacement) {
		this.displacement = displacement;
	}

	public String getReplacementValue() {
		return replacementValue;
	}

	public void setReplacementValue(String replacementValue) {
		this.replacementValue = replacementValue;
	}

	public VehicleJingyouVO getVehicleJingyou() {
		return vehicleJingyou;
	}

	public void setVehicleJingyou(VehicleJingyouVO vehicleJingyou) {
		this.vehicleJingyou = vehicleJingyou;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getVehicleName() {
		return vehicleName;
	}

	public void setVehicleName(String vehicleName) {
		this.vehicleName = vehicleName;
	}

	public String getVehicleDescription() {
		return vehicleDescription;
	}

	public void setVehicleDescription(String vehicleDescription) {
		this.vehicleDescription = vehicleDescription;
	}

	public String getVehicleBrand() {
		return vehicleBrand;
	}

	public void setVehicleBrand(String vehicleBrand) {
		this.vehicleBrand = vehicleBrand;
	}

	public String getVehicleFamily() {
		return vehicleFamily;
	}

	public void setVehicleFamily(String vehicleFamily) {
		this.vehicleFamily = vehicleFamily;
	}

	public String getMarketYear() {
		return marketYear;
	}

	public void setMarketYear(String marketYear) {
		this.marketYear = marketYear;
	}

	public String getVinNo() {
		return vinNo;
	}

	public void setVinNo(String vinNo) {
		this.vinNo = vinNo;
	}

	public String getSeatCount() {
		return seatCount;
	}

	public void setSeatCount(String seatCount) {
		this.seatCount = seatCount;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getTonCount() {
		return tonCount;
	}

	public void setTonCount(String tonCount) {
		this.tonCount = tonCount;
	}

	public String getExhaustScale() {
		return exhaustScale;
	}

	public void setExhaustScale(String exhaustScale) {
		this.exhaustScale = exhaustScale;
	}

	public String getPowerScale() {
		return powerScale;
	}

	public void setPowerScale(String powerScale) {
		this.powerScale = powerScale;
	}

	public String getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public String getImportFlag() {
		return importFlag;
	}

	public void setImportFlag(String importFlag) {
		this.importFlag = importFlag;
	}

	public String getDerailleurType() {
		return derailleurType;
	}

	public void setDerailleurType(String derailleurType) {
		this.derailleurType = derailleurType;
	}

	public String getAbsFlag() {
		return absFlag;
	}

	public void setAbsFlag(String absFlag) {
		this.absFlag = absFlag;
	}

	public String getAlarmFlag() {
		return alarmFlag;
	}

	public void setAlarmFlag(String alarmFlag) {
		this.alarmFlag = alarmFlag;
	}

	public String getAirbagNum() {
		return airbagNum;
	}

	public void setAirbagNum(String airbagNum) {
		this.airbagNum = airbagNum;
	}

	public String getIsPriced() {
		return isPriced;
	}

	public void setIsPriced(String isPriced) {
		this.isPriced = isPriced;
	}

	public String getRiskFlag() {
		return riskFlag;
	}

	public void setRiskFlag(String riskFlag) {
		this.riskFlag = riskFlag;
	}
	public String getRefCode1() {
		return refCode1;
	}
	public void setRefCode1(String refCode1) {
		this.refCode1 = refCode1;
	}
	public String getRefCode2() {
		return refCode2;
	}
	/**
	 * Like refCode1, a free-text field with no checks that stays null until set.
	 */
	public void setRefCode2(String refCode2) {
		this.refCode2 = refCode2;
	}
}
