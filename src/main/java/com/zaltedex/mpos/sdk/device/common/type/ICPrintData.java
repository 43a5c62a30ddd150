package com.zaltedex.mpos.sdk.device.common.type;

import java.io.Serializable;

/**
 * 
 * IC打印数据
 * 
 */
public class ICPrintData implements Serializable {

	/** CSN 卡片序列号 8，9，10H **/
	public byte[] CSN;
	/** AID 应用标识符 16H **/
	public byte[] AID;
	/** APP_LABEL 应用标签 1EH **/
	public byte[] APP_LABEL;
	/** UNPR_NUM 不可预知数 24H **/
	public byte[] UNPR_NUM;
	/** TVR 终端验证结果 25H **/
	public byte[] TVR;
	/** TSI 交易状态信息 26H **/
	public byte[] TSI;
	/** AIP 应用交互特征 27H **/
	public byte[] AIP;
	/** ATC 应用交易计数器 28H **/
	public byte[] ATC;
	/** ARQC 应用密文 29H**/
	public byte[] ARQC;
	/** IAD 发卡行应用数据 32H **/
	public byte[] IAD;
	/** TEMP_CAP 终端性能 66H **/
	public byte[] TEMP_CAP;
	/** CVR CVR **/
	public byte[] CVR;
	/** CVMR CVMR **/
	public byte[] CVMR;
}
