/*
 * Wraps the vehicle model check reply: model data in data, outcome code and message in result.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 车型校验应答
 */
public class VehicleModelVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private VehiclesModelVO data;
	private ResultVO result;

	public VehiclesModelVO getData() {
		return data;
	}

	public ResultVO getResult() {
		return result;
	}
}
