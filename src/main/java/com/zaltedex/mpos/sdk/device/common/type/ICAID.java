package com.zaltedex.mpos.sdk.device.common.type;

import java.io.Serializable;

/**
 * IC参数 IC应用数据
 * 
 */
public class ICAID implements Serializable {

	/** IC卡应用标识号,5-16字节 **/
	public byte[] aid;
	/** AID应用版本号,1-2字节 **/
	public byte[] aidVersion;
	/** AID应用类型,1字节 **/
	public Byte aidType;
	/** 联机授权默认值TAC-Online,5字节 **/
	public byte[] TACOnline;
	/** 拒绝授权默认值TAC-Denial,5字节 **/
	public byte[] TACDenial;
	/** 脱机授权默认值TAC-Default,5字节 **/
	public byte[] TACDefault;
	/** 应用特征(Application Select Indicator),1字节 **/
	public Byte asi;
	/** 终端最低限额Floor Limit,4字节 **/
	public byte[] floorLmt;
	/** 随机交易阈值,4字节 **/
	public byte[] randomLmt;
	/** 最大目标随机选择百分比,1字节 **/
	public Byte randomPerMax;
	/** 目标随机选择百分比,1字节 **/
	public Byte randomPer;
	/** DDOL,255字节 **/
	public byte[] DDOL;
	/** 终端应用程序版本号,2字节 **/
	public byte[] appVer;
}
