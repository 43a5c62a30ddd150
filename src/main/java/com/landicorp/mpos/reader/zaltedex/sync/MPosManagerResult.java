/*
 * Carries the outcome of a manager call as one mutable holder: a numeric result code with its
 * text, plus public fields for whatever the call returned. These fields cover versions, serial
 * numbers, track and PIN data, EMV output and electronic-signature records. The constructors and
 * setResult keep the description in step with the code through MPosResultCode, unless a
 * description is passed explicitly. Fields a call does not fill stay at Java defaults: null, 0 or
 * false.
 */
package com.landicorp.mpos.reader.zaltedex.sync;

import com.landicorp.mpos.reader.model.MPosCapability;
import com.landicorp.mpos.reader.model.MPosResultCode;

import java.util.ArrayList;

/**
 * MPos综合管理方法通用返回结果
 */
public class MPosManagerResult {
	/**
	 * 结果代码
	 */
	public int result;
	/**
	 * 结果描述
	 */
	public String resultDescription;

	/**
	 * Assign through this method rather than the public field so resultDescription is refreshed.
	 * Writing result directly leaves the old text in place.
	 */
	public void setResult(int result)
	{
		this.result=result;
		this.resultDescription= MPosResultCode.getDescription(result);
	}

	public MPosManagerResult()
	{
		// Starts from result code 4095 rather than 0, with its description looked up the same way
		// as in the int constructor.
		this(4095);
	}
	public MPosManagerResult(int result)
	{
		this.result=result;
		this.resultDescription= MPosResultCode.getDescription(result);
	}
	/**
	 * Stores the given description as is, with no lookup, so it can differ from MPosResultCode's
	 * text for the same code.
	 */
	public MPosManagerResult(int result,String description){
		this.result=result;
		this.resultDescription=description;
	}
	/**
	 * 终端固件版本
	 */
	public String bootSoftVer;
	/**
	 * 软件版本
	 */
	public String userSoftVer;

	/**
	 * 硬件版本
	 */
	public String hardwareVer;
	/**
	 * 控制固件版本
	 */
	public String ctrlSoftVer;
	/**
	 * 文件系统固件版本
	 */
	public String filesysSoftVer;
	/**
	 * 终端SN
	 */
	public String deviceSN;
	/**
	 * PED SN
	 */
	public String pinpadSN;
	/**
	 * 设备能力
	 */
	public MPosCapability capability;
	/**
	 * 轨道密文
	 */
	public byte[] trackCipher;
	
	/**
	 * 1磁道明文
	 */
	public String track1;
	/**
	 * 2磁道明文
	 */
	public String track2;
	/**
	 * 3磁道明文
	 */
	public String track3;
	/**
	 * 卡序列号
	 */
	public String panSn;
	/**
	 * 磁条卡卡号
	 */
	public String PAN;
	/**
	 * ic卡卡号
	 */
	public byte[] PANCipher;
	/**
	 * 二磁过期日期，注意只包含YYMM这4个字符
	 */
	public String icExpireDate;
	/**
	 * 磁道信息验证
	 */
	public byte[] MAC;
	
	/**
	 * PIN密文
	 */
	public byte[] PIN;
	
	/**
	 * R1密文
	 */
	public byte[] R1;
	
	/**
	 * EMV流程返回结果
	 */
	public byte emvResult;
	/**
	 * IC卡55域数据
	 */
	public byte[] field55;
	
	public String softwareInfo;
	public String harewareInfo;
	
	/**
	 * 电子签名ID
	 */
	public byte[] elecSignId;
	/**
	 * 电子签名ID个数
	 */
	public byte elecSignIdCount;
	/**
	 * 电子签名ID列表
	 */
	public ArrayList<byte[]> elecSignIdList;
	/**
	 * 电子签名流水记录
	 */
	public byte[] elecSignRecord;
	/**
	 * 电子签名文件存储空间是否已满
	 */
	public boolean isElecSignFileFull;
	/**
	 * 签购单字库列数
	 */
	public int columnCount;
	/**
	 * 签购单字库行数
	 */
	public int lineCount;
	
	/** true: 密钥下载成功; false: 未下载密钥 */
	public boolean isKeyDownload;
	
	/** 冲正数据 */
	public byte[] reversal;
	
	/**
	 * Like the other data fields, this stays null unless the call that builds the result sets it.
	 */
	public byte[] printData;
}
