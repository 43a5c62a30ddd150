package com.zaltedex.mpos.sdk.device.common.type;

import java.io.Serializable;

/**
 * IC参数 IC公钥存储数据
 * 
 */
public class ICPubKey implements Serializable {

	/** 密钥索引 **/
	public Byte index;
	/** RID 数据范围(buf[i]>=0x00)||( buf[i]<=0xFF)，5字节 **/
	public byte[] rid;
	/** 算法标识 **/
	public byte algId;
	/** 公钥有效期 3字节:YY-MM-DD **/
	public byte[] expireDate;
	/** 密钥模 **/
	public byte[] mod;
	/** 密钥指数 **/
	public byte[] exp;
	/**证书ID **/
	public Byte type;
	/**密钥哈希值**/
	public byte[] hash;
	/**密钥验证值**/
	public byte[] varifyVal;
	/**密钥版本信息**/
	public byte[] publicVersion;
}
