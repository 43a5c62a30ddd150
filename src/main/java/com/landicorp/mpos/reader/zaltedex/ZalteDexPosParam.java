/*
 * Carries the POS parameters that ZalteDexPacker.packetUpdatePosParam encodes as GBK TLVs. check()
 * must pass before that encoding runs.
 */
package com.landicorp.mpos.reader.zaltedex;

import java.io.Serializable;

/**
 * 盛付通POS参数
 * 
 */
public class ZalteDexPosParam implements Serializable {
	private static final long serialVersionUID = 1L;

    /**
     * PIN码的TPDU，同于与加密双方之间的识别标识
     */
    public String tpdu;
    /** 批次号 */
    public String batchNum;
    /** 交易日期时间 */
    public String dateTime;
    /**
     * 商户号<br>
     * <i>【参考】：交易明细中的<b>“商户号”</b></i>
     */
    public String merchantID;
    /**商户名<br>
     * <i>【参考】：交易明细中的<b>“商户名”</b></i>
     */
    public String merchantName;
    /** 商户私有数据，由请求方提供 */
    public String merchantPersonalName;
    /**
     *来源ID
     */
    public String sourceID;
    /**
     * 终端ID
     */
    public String terminalID;

    /**
     * 辅助数据<br>
     * <i>【参考】：ASCII字符串（’0’——’9’、’A’——’F’）</i>
     */
    public String additionalData;
    /**
     * 打印备注<br>
     * <i>【参考】：打印签购单批号后的内容</i>
     */
    public String printRemark;
    /**
     * 打印商户编号<br>
     * <i>【参考】：签购单中“商户编号：”后面的内容</i>
     */
    public String printMerchantID;
    
    
    /**
     * Returns true only when tpdu, batchNum, dateTime, merchantID, additionalData, sourceID and
     * terminalID are all non-null; empty strings pass. merchantName, merchantPersonalName,
     * printRemark and printMerchantID may be null because the packer skips them.
     */
    public boolean check(){
    	if(tpdu != null&&batchNum != null&&dateTime != null
    			&&merchantID != null&&additionalData != null
    			&&sourceID != null&&terminalID != null){
    		return true;
    	}
    	return false;
    }
}
