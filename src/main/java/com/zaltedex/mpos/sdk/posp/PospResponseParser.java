/*
 * Unpacks a POSP response with PospPackager and copies each present ISO field into a PospResponse;
 * absent fields come out as null. Fields 48, 60 and 63 are split into sub-values, and field 54 is
 * cut down to a balance. It then keeps the received MAC, the message repacked with field 64
 * zeroed, and a copy of the raw bytes with the last 8 zeroed. An ISOException becomes a
 * PospException with PARSE_PACKAGE_FAIL; runtime exceptions such as a too-short substring are not
 * caught.
 */
package com.zaltedex.mpos.sdk.posp;

import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import org.jpos.iso.ISOException;
import org.jpos.iso.ISOMsg;

/**
 *	POSP响应报文解析类.负责将POSP格式的报文解析为响应对象.
 * */
public class PospResponseParser {

	/**
	 * Replaced on each parse call and left holding the last message parsed.
	 */
	private ISOMsg isoMsg;

	/**
	 * 响应数据解析方法。
	 */
	public PospResponse parse(byte[] receiveData) throws PospException {

		PospResponse response = new PospResponse();
        PospPackager packager = new PospPackager();
        isoMsg = new ISOMsg();
        isoMsg.setPackager(packager);
        try {
        	isoMsg.unpack(receiveData);
            response.setCardNo(getStringField(isoMsg,2));
           	response.setDealCode(getStringField(isoMsg,3));
        	response.setTransAmount(getStringField(isoMsg,4));
        	// This trace number from field 11 is overwritten below whenever field 48 is not blank.
        	response.setTraceNo(getStringField(isoMsg,11));
        	response.setTransTime(getStringField(isoMsg,12));
        	response.setTransDate(getStringField(isoMsg,13));
        	
        	response.setValidDate(getStringField(isoMsg,14));
        	response.setClearDate(getStringField(isoMsg,15));
        	response.setIccCardSn(getStringField(isoMsg,23));
            response.setServiceCode(getStringField(isoMsg, 25));
            response.setAcceptorLabel(getStringField(isoMsg,32));
            response.setReferenceNo(getStringField(isoMsg,37));
            response.setAuthCode(getStringField(isoMsg,38));
            response.setResponseCode(getStringField(isoMsg,39));
            
            response.setTerminalNo(getStringField(isoMsg, 41));
            response.setMerchantId(getStringField(isoMsg, 42));
            response.setCardOrg(getStringField(isoMsg, 44));
            response.setUserIndex(getStringField(isoMsg,47));
			
			String attachment = getStringField(isoMsg, 48);
            if(StringUtil2.isNotBlank(attachment)){
            	response.setAttachment(attachment);
            	// Field 48 splits into a 2-character head, 16 characters of trace number and the
            	// rest as device type. A non-blank value shorter than 18 characters throws
            	// StringIndexOutOfBoundsException out of parse.
            	response.setAttachmentHead(attachment.substring(0,2));
            	response.setTraceNo(attachment.substring(2,18));
	            response.setDeviceType(attachment.substring(18));
        	}
             
            response.setCurrency(getStringField(isoMsg,49));
            response.setSecInfo(getStringField(isoMsg,53));
            response.setCardBalance(extractBalance(getStringField(isoMsg,54)));
            response.setIccCardDataField(getBytesField(isoMsg,55));
            
            String txnInfo = getStringField(isoMsg,60);
            if(StringUtil2.isNotBlank(txnInfo)){
	            // Field 60 needs at least 8 characters: the first 2 are the type and the next 6
	            // are the batch number.
	            response.setTransType(txnInfo.substring(0,2));
	            response.setBatchNo(txnInfo.substring(2,8));
            }
            
            String field63 = getStringField(isoMsg,63);
            if(StringUtil2.isNotBlank(field63)){
	            // Field 63 is split into 3, 20, 20 and the remaining characters; parts beyond its
	            // length are empty.
	            int len63 = field63.length();
	            // For example, a 30-character field gives 3, 20 and 7 characters, and ext3 is
	            // empty.
	            response.setOrgCode(field63.substring(0,Math.min(3,len63)));//0-3
				response.setExt1(field63.substring(Math.min(3,len63),Math.min(23,len63)));//3-23
				response.setExt2(field63.substring(Math.min(23,len63),Math.min(43,len63)));//23-43
				response.setExt3(field63.substring(Math.min(43,len63)));//43-
			}
			
            response.setMac(getBytesField(isoMsg, 64));
            // Zeroing field 64 before repacking lets the stored original message exclude the MAC
            // value read just above.
            isoMsg.set(64, new byte[8]);// MAC域置零后重新打包
            response.setOriginalMessage(isoMsg.pack());
            // The copy has the same length as the input, with the last 8 bytes left as zeros
            // instead of copying them.
            byte[] body26 = new byte[receiveData.length];
            System.arraycopy(receiveData, 0, body26, 0, receiveData.length - 8);
            response.setOriginalBodyData(body26);
        } catch (ISOException e) {
        	throw new PospException("解析POSP响应报文失败",PospException.PARSE_PACKAGE_FAIL);
        }
        return response;
    }

	/**
	 * 从isoMsg中提取指定域的String数据.
	 * @param isoMsg 
	 * @param field 指定域
	 * @return String域数据 
	 */
    private String getStringField(ISOMsg isoMsg, int field) {
        return isoMsg.hasField(field) ? isoMsg.getString(field) : null;
    }
	
	 /**
 	 * 从isoMsg中提取指定域的byte数组数据，无压缩.
 	 * @param isoMsg 
 	 * @param field 指定域
 	 * @return 返回byte数组域数据 
 	 */
    private byte[] getBytesField(ISOMsg isoMsg, int field) {
        return isoMsg.hasField(field) ? isoMsg.getBytes(field) : null;
    }

    /**
     * 从POSP响应报文 54域 中提取余额(末尾13位)
     * @param pospPropMsg 54域数据
     * @return 余额，长度不足时为null
     */
    public String extractBalance(String pospPropMsg){
    	// Returns the last 13 characters only when the value has at least 14. A 20-character value
    	// gives substring(7, 20); a value of exactly 13 characters, or null, gives null.
    	AppLogger.logDebug("PospDatagramParser","报文余额:"+pospPropMsg);
        String balance = null;
        if (null != pospPropMsg && pospPropMsg.length() > (12 + 1)) {
        	balance = pospPropMsg.substring(pospPropMsg.length() - 12 - 1, pospPropMsg.length());
        }
        
        return balance;
    }

}
