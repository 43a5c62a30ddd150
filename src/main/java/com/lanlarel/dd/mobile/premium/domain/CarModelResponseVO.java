/*
 * Read-only reply of the car-model query: a list of candidate models, the plate and engine values,
 * a search sequence number and a list of extension entries, all behind getters only.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 车型查询返回数据：车型列表、查询码与扩展信息（验证码等）
 */
public class CarModelResponseVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Both lists are null when absent, so check before iterating; an empty list and null are
	 * different cases.
	 */
	private List<CarModelVO> carModels;
	private String engineNo;
	private List<ExtendInfoVO> extendInfos;
	private String licenseNo;
	private String licenseType;
	private String searchSequenceno;

	public List<CarModelVO> getCarModels() {
		return carModels;
	}

	public String getEngineNo() {
		return engineNo;
	}

	public List<ExtendInfoVO> getExtendInfos() {
		return extendInfos;
	}

	public String getLicenseNo() {
		return licenseNo;
	}

	public String getLicenseType() {
		return licenseType;
	}

	public String getSearchSequenceno() {
		return searchSequenceno;
	}
}
