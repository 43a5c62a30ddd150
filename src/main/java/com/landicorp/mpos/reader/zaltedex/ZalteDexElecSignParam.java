package com.landicorp.mpos.reader.zaltedex;

import java.io.Serializable;

/**
 * Fields for the electronic signature and print command; each is written as US-ASCII, so none may
 * be null when the packet is built.
 */
public class ZalteDexElecSignParam implements Serializable{


	private static final long serialVersionUID = 1L;
	/** POS编号 */
	public String terminalId;
	///<summary>
    ///商户号
    ///</summary>
    public String custId;
    ///<summary>
    ///交易流水号
    ///</summary>
    public String transSN;
    ///<summary>
    ///批次号
    ///</summary>
    public String     batchNum;
 // /<summary>
    /// 参考号
    ///</summary>
    public String      referenceNum;
   
}
