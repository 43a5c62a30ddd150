/*
 * Assembles a quick-quote request: callers set the car and the company and handler codes, then add
 * KindVO entries to the list from getKind.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 快速估价请求数据
 */
public class EasyQuoteReqVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty and has no setter, so getKind returns this same list and items added through it
	 * become part of the request.
	 */
	private List<KindVO> kind = new ArrayList<KindVO>();
	private CarVO car;
	private String comCode;
	private String handlerCode;
	private String makeCom;

	public List<KindVO> getKind() {
		return kind;
	}

	public void setCar(CarVO car) {
		this.car = car;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public void setHandlerCode(String handlerCode) {
		this.handlerCode = handlerCode;
	}

	public void setMakeCom(String makeCom) {
		this.makeCom = makeCom;
	}
}
