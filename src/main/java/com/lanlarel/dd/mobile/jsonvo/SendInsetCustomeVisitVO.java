/*
 * Write-only visit record sent to add or change a visit: customer, source and type, appointment
 * way, sale stage, address, content, time, remark and visit id. Its fields carry the same names as
 * the visit result record, so a visit read back can be copied across field by field.
 */
package com.lanlarel.dd.mobile.jsonvo;

/**
 * 新增或修改的拜访记录
 */
public class SendInsetCustomeVisitVO {

	/** 预约方式 */
	private String appointType;

	/** 客户代码 */
	private String custNo;

	/** 客户来源 */
	private String custSource;

	/** 客户类型 */
	private String custType;

	/** 备注 */
	private String remark;

	/** 销售阶段 */
	private String saleStage;

	/** 拜访地址 */
	private String visitAddress;

	/** 拜访内容 */
	private String visitContent;

	/** 拜访时间 */
	private String visitDate;

	/** 拜访记录号 */
	private String visitId;

	public void setAppointType(String appointType) {
		this.appointType = appointType;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public void setCustSource(String custSource) {
		this.custSource = custSource;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setSaleStage(String saleStage) {
		this.saleStage = saleStage;
	}

	public void setVisitAddress(String visitAddress) {
		this.visitAddress = visitAddress;
	}

	public void setVisitContent(String visitContent) {
		this.visitContent = visitContent;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

	/**
	 * The visit id is the only field that names an existing visit record.
	 */
	public void setVisitId(String visitId) {
		this.visitId = visitId;
	}
}
