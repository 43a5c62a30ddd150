package com.zaltedex.mpos.sdk.modle;

import java.io.Serializable;

/**
 * Parameters passed to the device; every field is an optional string with no format check.
 */
public class DeviceNeedParam implements Serializable{
	//终端号
	public String terminalNo;
	//商户号
	public String merchantNo;
	//流水号
	public String batchNum;
	//凭证号(用途？)
	public String remark;
	//当前日期和时间
	public String dateTime;
	//TPDU
	public String tpdu;
	//保留域
	public String additionalData;
	//商户名称
	public String merchantName;
	//门店号
	public String posMerchantNo;
	//门店名称
	public String storeName;
	//手机型号
	public String mobileType;
	//手机信息
	public String mobileInfo;
}
