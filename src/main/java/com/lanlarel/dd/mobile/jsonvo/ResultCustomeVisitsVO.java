/*
 * Read-only record of one customer visit, holding its id, content, place, time, remark, source,
 * appointment way and sale stage as strings. With no setters, only reflection such as a
 * field-based JSON mapper can fill it.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * 客户拜访记录
 */
public class ResultCustomeVisitsVO implements Serializable {

	/**
	 * A fixed serial version keeps serialized copies readable after recompiling, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	/** 拜访记录号 */
	private String visitId;

	/** 拜访内容 */
	private String visitContent;

	/** 拜访地址 */
	private String visitAddress;

	/** 拜访时间 */
	private String visitDate;

	/** 备注 */
	private String remark;

	/** 客户来源 */
	private String custSource;

	/** 预约方式 */
	private String appointType;

	/** 销售阶段 */
	private String saleStage;

	public String getVisitId() {
		return visitId;
	}

	public String getVisitContent() {
		return visitContent;
	}

	public String getVisitAddress() {
		return visitAddress;
	}

	public String getVisitDate() {
		return visitDate;
	}

	public String getRemark() {
		return remark;
	}

	public String getCustSource() {
		return custSource;
	}

	public String getAppointType() {
		return appointType;
	}

	public String getSaleStage() {
		return saleStage;
	}
}
