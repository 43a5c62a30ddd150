/*
 * One model returned by a vehicle check: industry model code, vehicle code and name, and a nested
 * check record. It is read-only and filled by a mapper.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 车型校验返回的车型
 */
public class VehicleModelsVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String industryModelCode;
	private String industryVehicleCode;
	private String industryVehicleName;
	private VehicleJingyouForCheckVO vehicleJingyouForCheckVO;

	public String getIndustryModelCode() {
		return industryModelCode;
	}

	public String getIndustryVehicleCode() {
		return industryVehicleCode;
	}

	public String getIndustryVehicleName() {
		return industryVehicleName;
	}

	public VehicleJingyouForCheckVO getVehicleJingyouForCheckVO() {
		return vehicleJingyouForCheckVO;
	}
}
