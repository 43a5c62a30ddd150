/*
 * Serializable holder of one transaction's request values that PospRequestBuilder reads to fill
 * the packet header and ISO fields. Defaults are trace number "000000", service code "00",
 * original batch "000000", original date "0000", the POS business code, and device type "02" set
 * by the constructor. Setters store the given references directly, including byte arrays. Two
 * derived flags tell whether the transaction is an IC one and whether a card must be swiped.
 */
package com.zaltedex.mpos.sdk.posp;

import com.zaltedex.mpos.sdk.posp.enums.BizCode;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;

import java.io.Serializable;

/** 发送的BEAN。
 * */
public class Request implements Serializable{
	private static final long serialVersionUID = -108337290354502972L;
	/**
	 * 设备ID
	 */
	private String deviceId;
	/**
	 * 交易类型
	 */
	private TransCode transCode;
	/**
	 * 交易金额
	 */
	private String transAmount;
	/**
	 * Sent unchanged in field 49.
	 */
	private String currency;
	/**
	 * POS产生的流水号
	 */
	private String traceNo = "000000";
	/**
	 * POS输入类型
	 */
	private String inputType;
	/**
	 * 服务点条件码
	 */
	private String serviceCode = "00";
	/**
	 * 商户ID
	 */
	private String merchantId;
	/**
	 * 终端号
	 */
	private String terminalNo;
	/**
	 * 卡号
	 */
	private byte[] cardNo;
	/**
	 * 明文卡号
	 */
	private String clearCardNo;
	/**
	 * 二磁道
	 */
	private byte[] track2;
	/**
	 * 三磁道
	 */
	private byte[] track3;
	/**
	 * 磁道信息安全控制码
	 */
	private String secInfo;
	/**
	 * Pay type and pay code are added to the field 47 attachment only when not blank.
	 */
	private String payType;
	private String payCode;
	/**
	 * pin加密数据
	 */
	private byte[] pinData;
	/**
	 * 批次号
	 */
	private String batchNo;
	/**
	 * 原始批次号
	 */
	private String originalBatchNo = "000000";
	/**
	 * 原交易流水号
	 */
	private String originalTraceNo;
	/**
	 * 密钥组
	 */
	private int keyGroup;
	/**
	 * MAC值
	 */
	private byte[] mac;
	/**
	 * 平台附加信息
	 */
	private String attachment;
	/**
	 * 设备型号
	 */
	private String deviceType;
	
	/**
	 * 原交易参考号
	 * */
	private String originalReferNo;
	
	/**
	 * 原交易码
	 */
	private TransCode originalTransCode;
	
	/**
	 * 原交易的日期
	 */
	private String originalTransDate = "0000";
	
	private String transDate;
	/**
	 * 优惠券ID
	 */
	private String couponId;
	
	/**
	 * 原交易金额
	 */
	private String originalTransAmount;
				
	/**
	 * Kept as decimal text; the builder adds coupon or transfer pairs when it equals one of those
	 * codes' text.
	 */
	private String bizCode = String.valueOf(BizCode.POS.getCode());

	/**
	 * 转账的目标账户
	 * */
	private String targetAccount;
	
	/**
	 * 转账的目标银行编码
	 * */
	private String targetBankCode;
	
	/**
	 * 转账的目标名称
	 * */
	private String targetHolderName;
	
	/**
	 * 上传的电子签名文件个数
	 * */
	private int uploadSignatureFileNumber;
	
	/**
	 * Added to the field 47 attachment as an order id pair when not blank.
	 */
	private String outsideOrderId;

	/**
	 * Sent in field 23 when non-null; together with the IC card data it makes isICTxn true.
	 */
	private String ICCardSN;

	/**
	 * Sent in field 55, but only for consume, reversal and script upload.
	 */
	private byte[] ICCardDataFiled;

	private String ICExpireDate;
	
	private String originalICCardSN;
	
	/**
	 * Written into the packet header's first extra flag; 0 unless set.
	 */
	private byte pinConfuseFlag = 0;

	private Object obj;

	/**
	 * Device type "02" becomes the first two characters of field 48.
	 */
	public Request() {
		this.deviceType = "02";
	}
	
	public byte[] getCardNo() {
		return cardNo;
	}
	/**
	 * Double hex-encoded into field 2; leaving it null omits the field.
	 */
	public void setCardNo(byte[] cardNo) {
		this.cardNo = cardNo;
	}
	
	public String getClearCardNo() {
		return clearCardNo;
	}

	public void setClearCardNo(String clearCardNo) {
		this.clearCardNo = clearCardNo;
	}

	public TransCode getTransCode() {
		return transCode;
	}
	/**
	 * Must be set before building; it picks field 3, the request code prefix and which optional
	 * fields are sent.
	 */
	public void setTransCode(TransCode transCode) {
		this.transCode = transCode;
	}

	public String getTransAmount() {
		return transAmount;
	}
	/**
	 * The builder left-pads this to 12 digits with zeros and stores the padded value back here.
	 */
	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getTraceNo() {
		return traceNo;
	}
	/**
	 * Written into field 48 after the device type.
	 */
	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}
	
	public String getInputType() {
		return inputType;
	}

	/**
	 * Sent in field 22 and checked by needSwipeCard.
	 */
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	/**
	 * Sent in field 25 for every code except script upload.
	 */
	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	
	public String getCouponId(){
		return this.couponId;
	}

	public void setOriginalTransAmount(String originalTransAmount) {
		this.originalTransAmount = originalTransAmount;
	}

	public String getOriginalTransAmount() {
		return originalTransAmount;
	}

	public byte[] getTrack2() {
		return track2;
	}
	/**
	 * Track 2 and track 3 are double hex-encoded into fields 35 and 36 when non-null.
	 */
	public void setTrack2(byte[] track2) {
		this.track2 = track2;
	}
	public byte[] getTrack3() {
		return track3;
	}
	public void setTrack3(byte[] track3) {
		this.track3 = track3;
	}
	public String getTerminalNo() {
		return terminalNo;
	}
	public void setTerminalNo(String terminalNo) {
		this.terminalNo = terminalNo;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public byte[] getPinData() {
		return pinData;
	}
	/**
	 * Sent in field 52 unless null, empty or all 0xFF.
	 */
	public void setPinData(byte[] pinData) {
		this.pinData = pinData;
	}
	public String getSecInfo() {
		return secInfo;
	}
	/**
	 * Sent in field 53 when not blank, except for script upload.
	 */
	public void setSecInfo(String secInfo) {
		this.secInfo = secInfo;
	}
	public String getBatchNo() {
		return batchNo;
	}
	/**
	 * Written into field 60 after the two-character type.
	 */
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}

	public String getOriginalBatchNo() {
		return originalBatchNo;
	}

	/**
	 * Setting this to null or blank removes field 61 from the request.
	 */
	public void setOriginalBatchNo(String originalBatchNo) {
		this.originalBatchNo = originalBatchNo;
	}

	public String getOriginalTraceNo() {
		return originalTraceNo;
	}

	/**
	 * Ends field 48; when blank, sixteen zeros are sent instead.
	 */
	public void setOriginalTraceNo(String originalTraceNo) {
		this.originalTraceNo = originalTraceNo;
	}

	public String getOriginalTransDate() {
		return originalTransDate;
	}

	/**
	 * Appended to field 61 only for refund, reversal and script upload.
	 */
	public void setOriginalTransDate(String originalTransDate) {
		this.originalTransDate = originalTransDate;
	}

	public byte[] getMac() {
		return mac;
	}
	/**
	 * Sent in field 64 when non-null.
	 */
	public void setMac(byte[] mac) {
		this.mac = mac;
	}
	public int getKeyGroup() {
		return keyGroup;
	}

	/**
	 * Becomes the packet header's sequence number.
	 */
	public void setKeyGroup(int keyGroup) {
		this.keyGroup = keyGroup;
	}
	public String getAttachment() {
		return attachment;
	}
	public void setAttachment(String attachment) {
		this.attachment = attachment;
	}
	public String getDeviceType() {
		return deviceType;
	}
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	public String getTransDate() {
		return transDate;
	}
	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public TransCode getOriginalTransCode() {
		return originalTransCode;
	}

	/**
	 * Required for reversal, whose field 3 and field 60 type come from this code.
	 */
	public void setOriginalTransCode(TransCode originalTransCode) {
		this.originalTransCode = originalTransCode;
	}

	public String getOriginalReferNo() {
		return originalReferNo;
	}

	/**
	 * Sent in field 37 only when not blank.
	 */
	public void setOriginalReferNo(String originalReferNo) {
		this.originalReferNo = originalReferNo;
	}

	public String getBizCode() {
		return bizCode;
	}

	/**
	 * Stores the decimal text, so setBizCode(5) and setBizCode("5") leave the same value.
	 */
	public void setBizCode(int bizCode) {
		this.bizCode = String.valueOf(bizCode);
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	/**
	 * The three target values are read only when the business code is the transfer code.
	 */
	public void setTargetAccount(String targetAccount) {
		this.targetAccount = targetAccount;
	}
	
	public String getTargetAccount() {
		return this.targetAccount;
	}
	
	public void setTargetBankCode(String targetBankCode) {
		this.targetBankCode = targetBankCode;
	}
	
	public String getTargetBankCode() {
		return this.targetBankCode;
	}

	public void setTargetHolderName(String targetHolderName) {
		this.targetHolderName = targetHolderName;
	}

	public String getTargetHolderName() {
		return this.targetHolderName;
	}

	public int getUploadSignatureFileNumber() {
		return uploadSignatureFileNumber;
	}

	public void setUploadSignatureFileNumber(int uploadSignatureFileNumber) {
		this.uploadSignatureFileNumber = uploadSignatureFileNumber;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	public String getOutsideOrderId() {
		return outsideOrderId;
	}

	public void setOutsideOrderId(String outsideOrderId) {
		this.outsideOrderId = outsideOrderId;
	}

	public String getICCardSN() {
		return ICCardSN;
	}

	public void setICCardSN(String ICCardSN) {
		this.ICCardSN = ICCardSN;
	}

	public byte[] getICCardDataFiled() {
		return ICCardDataFiled;
	}

	public void setICCardDataFiled(byte[] ICCardDataFiled) {
		this.ICCardDataFiled = ICCardDataFiled;
	}

	public String getICExpireDate() {
		return ICExpireDate;
	}

	public void setICExpireDate(String ICExpireDate) {
		this.ICExpireDate = ICExpireDate;
	}

	public String getOriginalICCardSN() {
		return originalICCardSN;
	}

	public void setOriginalICCardSN(String originalICCardSN) {
		this.originalICCardSN = originalICCardSN;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPayCode() {
		return payCode;
	}

	public void setPayCode(String payCode) {
		this.payCode = payCode;
	}

	public void setPinConfuseFlag(byte pinConfuseFlag){
		this.pinConfuseFlag = pinConfuseFlag;
	}

	public byte getPinConfuse(){
		return pinConfuseFlag;
	}

	/**
	 * True only when both the sequence number and the card data are non-null; field 60 then gains
	 * five extra characters.
	 */
	public boolean isICTxn(){
		return ICCardSN != null && ICCardDataFiled != null;
	}

	/**
     * 输入方式不为"032"时需要刷卡.
     * @return 是否需要刷卡
     */
    public boolean needSwipeCard(){
        // True for any input type other than "032", including null.
        return !"032".equals(this.inputType);
    }

	
}
