/*
 * Wraps a vehicle-model query reply as a CarModelResponseVO payload plus a ResultVO status. Both
 * have getters only, so the class itself never assigns them.
 */
package com.lanlarel.dd.mobile.premium.domain;

import com.lanlarel.dd.mobile.jsonvo.ResultVO;

import java.io.Serializable;

/**
 * 车型查询应答
 */
public class ResultGetModelVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private CarModelResponseVO data;
	private ResultVO result;

	public CarModelResponseVO getData() {
		return data;
	}

	public ResultVO getResult() {
		return result;
	}
}
