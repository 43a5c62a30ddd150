/*
 * Vehicle record used when pricing a policy precisely, holding registration, identification,
 * model, usage, valuation and inspection data as strings behind getters and setters. Nothing here
 * checks or converts a value, so dates, counts and money stay as whatever text was set, and each
 * field is null until assigned. Every setter replaces only its own field, so the object can be
 * filled step by step by different callers.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 精确报价的车辆信息
 */
public class CarVO implements Serializable {

	/**
	 * Kept at 1L so serialized instances still load after fields are added; fields missing from
	 * the stream come back null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * actualValue is an amount held as text; a caller doing arithmetic must parse it and decide
	 * what null or non-numeric content means.
	 */
	private String actualValue;
	/**
	 * The three car-check fields (status, time, checker) are independent strings; setting one
	 * neither sets nor clears the others, so keeping them consistent is up to the caller.
	 */
	private String carCheckStatus;
	private String carCheckTime;
	private String carChecker;
	private String carKindCode;
	/**
	 * carOwner has a getter but no setter in this class, so nothing here changes it once the
	 * object is filled.
	 */
	private String carOwner;
	private String carTypeAlias;
	private String carinsureDrelation;
	private String certificateDate;
	/**
	 * chgOwnerFlag, importFlag, loanVehicleFlag, noLicenseFlag and specialCarFlag are flags kept
	 * as strings, so tests compare text with equals rather than treating them as booleans, and
	 * null is a third state distinct from any set value.
	 */
	private String chgOwnerFlag;
	private String ecdemicVehicle;
	private String engineNo;
	/**
	 * enrollDate, certificateDate and transferDate are stored as text with no format or order
	 * enforced, so a transfer date earlier than the enrollment date is not rejected here.
	 */
	private String enrollDate;
	private String exhaustScale;
	/**
	 * Serializing the car also serializes this list, so the list and each ExtendInfoVO in it must
	 * be Serializable.
	 */
	private List<ExtendInfoVO> extendInfo;
	private String frameNo;
	private String fuelType;
	private String importFlag;
	private String licenseNo;
	private String licenseType;
	private String loanVehicleFlag;
	private String modelCode;
	private String modelName;
	private String net;
	private String noLicenseFlag;
	private String powerScale;
	private String producerCode;
	/**
	 * Like actualValue, purchasePrice is text, and no relation between the two prices is checked.
	 */
	private String purchasePrice;
	private String runAreaCode;
	private String searchTag;
	/**
	 * seatCount, tonCount, powerScale, exhaustScale and net are measures kept as text; parsing
	 * them must allow for null, empty or decimal content.
	 */
	private String seatCount;
	private String specialCarFlag;
	private String tonCount;
	private String transferDate;
	private String useNatureCode;
	/**
	 * userYear is not derived from enrollDate here, so the two can disagree unless the caller
	 * keeps them in step.
	 */
	private String userYear;
	private String vehicleBrand;
	private String vehicleCategory;
	private String vehicleStyleDesc;
	private String industryModelCode;
	private String industryVehicleCode;
	private String industryVehicleName;
	private String licenseColorcode;
	private String newVehicle;

	public String getActualValue() {
		return actualValue;
	}

	public void setActualValue(String actualValue) {
		this.actualValue = actualValue;
	}

	public String getCarCheckStatus() {
		return carCheckStatus;
	}

	public void setCarCheckStatus(String carCheckStatus) {
		this.carCheckStatus = carCheckStatus;
	}

	public String getCarCheckTime() {
		return carCheckTime;
	}

	public void setCarCheckTime(String carCheckTime) {
		this.carCheckTime = carCheckTime;
	}

	public String getCarChecker() {
		return carChecker;
	}

	public void setCarChecker(String carChecker) {
		this.carChecker = carChecker;
	}

	public String getCarKindCode() {
		return carKindCode;
	}

	public void setCarKindCode(String carKindCode) {
		this.carKindCode = carKindCode;
	}

	public String getCarOwner() {
		return carOwner;
	}

	public String getCarTypeAlias() {
		return carTypeAlias;
	}

	public void setCarTypeAlias(String carTypeAlias) {
		this.carTypeAlias = carTypeAlias;
	}

	public String getCarinsureDrelation() {
		return carinsureDrelation;
	}

	public void setCarinsureDrelation(String carinsureDrelation) {
		this.carinsureDrelation = carinsureDrelation;
	}

	public String getCertificateDate() {
		return certificateDate;
	}

	public void setCertificateDate(String certificateDate) {
		this.certificateDate = certificateDate;
	}

	public String getChgOwnerFlag() {
		return chgOwnerFlag;
	}

	public void setChgOwnerFlag(String chgOwnerFlag) {
		this.chgOwnerFlag = chgOwnerFlag;
	}

	public String getEcdemicVehicle() {
		return ecdemicVehicle;
	}

	public void setEcdemicVehicle(String ecdemicVehicle) {
		this.ecdemicVehicle = ecdemicVehicle;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public void setEngineNo(String engineNo) {
		this.engineNo = engineNo;
	}

	public String getEnrollDate() {
		return enrollDate;
	}

	public void setEnrollDate(String enrollDate) {
		this.enrollDate = enrollDate;
	}

	public String getExhaustScale() {
		return exhaustScale;
	}

	public void setExhaustScale(String exhaustScale) {
		this.exhaustScale = exhaustScale;
	}

	public List<ExtendInfoVO> getExtendInfo() {
		return extendInfo;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list are visible through
	 * getExtendInfo.
	 */
	public void setExtendInfo(List<ExtendInfoVO> extendInfo) {
		this.extendInfo = extendInfo;
	}

	public String getFrameNo() {
		return frameNo;
	}

	public void setFrameNo(String frameNo) {
		this.frameNo = frameNo;
	}

	public String getFuelType() {
		return fuelType;
	}

	public void setFuelType(String fuelType) {
		this.fuelType = fuelType;
	}

	public String getImportFlag() {
		return importFlag;
	}

	public void setImportFlag(String importFlag) {
		this.importFlag = importFlag;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public void setLicenseNo(String licenseNo) {
		this.licenseNo = licenseNo;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}

	public String getLoanVehicleFlag() {
		return loanVehicleFlag;
	}

	public void setLoanVehicleFlag(String loanVehicleFlag) {
		this.loanVehicleFlag = loanVehicleFlag;
	}

	public String getModelCode() {
		return modelCode;
	}

	public void setModelCode(String modelCode) {
		this.modelCode = modelCode;
	}

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}

	public String getNet() {
		return net;
	}

	public void setNet(String net) {
		this.net = net;
	}

	public String getNoLicenseFlag() {
		return noLicenseFlag;
	}

	public void setNoLicenseFlag(String noLicenseFlag) {
		this.noLicenseFlag = noLicenseFlag;
	}

	public String getPowerScale() {
		return powerScale;
	}

	public void setPowerScale(String powerScale) {
		this.powerScale = powerScale;
	}

	public String getProducerCode() {
		return producerCode;
	}

	public void setProducerCode(String producerCode) {
		this.producerCode = producerCode;
	}

	public String getPurchasePrice() {
		return purchasePrice;
	}

	public void setPurchasePrice(String purchasePrice) {
		this.purchasePrice = purchasePrice;
	}

	public String getRunAreaCode() {
		return runAreaCode;
	}

	public void setRunAreaCode(String runAreaCode) {
		this.runAreaCode = runAreaCode;
	}

	public String getSearchTag() {
		return searchTag;
	}

	public void setSearchTag(String searchTag) {
		this.searchTag = searchTag;
	}

	public String getSeatCount() {
		return seatCount;
	}

	public void setSeatCount(String seatCount) {
		this.seatCount = seatCount;
	}

	public String getSpecialCarFlag() {
		return specialCarFlag;
	}

	public void setSpecialCarFlag(String specialCarFlag) {
		this.specialCarFlag = specialCarFlag;
	}

	public String getTonCount() {
		return tonCount;
	}

	public void setTonCount(String tonCount) {
		this.tonCount = tonCount;
	}

	public String getTransferDate() {
		return transferDate;
	}

	public void setTransferDate(String transferDate) {
		this.transferDate = transferDate;
	}

	public String getUseNatureCode() {
		return useNatureCode;
	}

	public void setUseNatureCode(String useNatureCode) {
		this.useNatureCode = useNatureCode;
	}

	public String getUserYear() {
		return userYear;
	}

	public void setUserYear(String userYear) {
		this.userYear = userYear;
	}

	public String getVehicleBrand() {
		return vehicleBrand;
	}

	public void setVehicleBrand(String vehicleBrand) {
		this.vehicleBrand = vehicleBrand;
	}

	public String getVehicleCategory() {
		return vehicleCategory;
	}

	public void setVehicleCategory(String vehicleCategory) {
		this.vehicleCategory = vehicleCategory;
	}

	public String getVehicleStyleDesc() {
		return vehicleStyleDesc;
	}

	public void setVehicleStyleDesc(String vehicleStyleDesc) {
		this.vehicleStyleDesc = vehicleStyleDesc;
	}

	public void setIndustryModelCode(String industryModelCode) {
		this.industryModelCode = industryModelCode;
	}

	public void setIndustryVehicleCode(String industryVehicleCode) {
		this.industryVehicleCode = industryVehicleCode;
	}

	public void setIndustryVehicleName(String industryVehicleName) {
		this.industryVehicleName = industryVehicleName;
	}

	public void setLicenseColorcode(String licenseColorcode) {
		this.licenseColorcode = licenseColorcode;
	}

	public void setNewVehicle(String newVehicle) {
		this.newVehicle = newVehicle;
	}
}
