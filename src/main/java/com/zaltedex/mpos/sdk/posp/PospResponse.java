/*
 * Holds the fields of one POSP reply; an instance is what PospResponseParser.parse returns to
 * PospClient.sendPacket. Most fields are strings stored exactly as passed in, and the binary parts
 * (MAC, raw message, body, ICC data) are byte arrays kept by reference, not copied. Three setters
 * return this so they can be chained, and the rest return void. Only setUserIndex transforms its
 * input. toString dumps nearly every field, with byte arrays shown as decimal lists.
 */
package com.zaltedex.mpos.sdk.posp;

import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.util.Arrays;

public class PospResponse {
    private String cardNo;
    /**
     * dealCode has a setter but no getter, as do validDate, clearDate, serviceCode, acceptorLabel,
     * merchantId, attachment, currency, secInfo, transType, orgCode and ext1 to ext3, so outside
     * this class they show up only in toString.
     */
    private String dealCode;
    private String transAmount;
    private String traceNo;
    private String transTime;
    private String transDate;
    private String validDate;
    private String clearDate;
    private String serviceCode;
    private String acceptorLabel;
    private String referenceNo;
    private String responseCode;
    private String terminalNo;
    private String merchantId;
    private String cardOrg;
    private String authCode;
    private String attachment;
    private String currency;
    private String secInfo;
    private String transType;
    private String batchNo;
    private String orgCode;
    private String ext1;
    private String ext2;
    private String ext3;
    private byte[] mac;
    /**
     * Like iccPrintData, this field is write-only: it is set through its setter and visible only
     * in toString.
     */
    private byte[] originalMessage;
    private byte[] originalBodyData;
    private byte[] iccCardDataField;
    private byte[] iccPrintData;
    private String iccCardSn;
    private String cardBalance;
    private String userIndex;
    /**
     * Starts as "01" and is changed only by setAttachmentHead; setDeviceType does not touch it.
     */
    private String deviceType = "01";
    /**
     * Written by setDeviceType, which stores its argument here.
     */
    private String originalTraceNo;
    /**
     * Set by setExtraInfo but left out of toString, so it never appears in the dump.
     */
    private String extraInfo;

    public PospResponse() {
    }

    /**
     * Returns this so calls can be chained, the same as setUserIndex and setCardBalance.
     */
    public PospResponse setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /**
     * Keeps only the text after "CDIX=", so "CDIX=0012" is stored as "0012". A blank value, or one
     * without "CDIX", stores null. A null argument is ignored and leaves any earlier value in
     * place.
     */
    public PospResponse setUserIndex(String userIndex) {
        if (userIndex != null) {
            this.userIndex = StringUtil2.isNotEmpty(userIndex.trim()) && StringUtil2.contains(userIndex, "CDIX") ? StringUtil2.substringAfter(userIndex, "CDIX=") : null;
        }
        return this;
    }

    /**
     * Stores the value as given with no parsing, unlike setUserIndex; a null argument overwrites
     * the old value.
     */
    public PospResponse setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
        return this;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to it show up in toString;
     * every byte[] setter here behaves the same way.
     */
    public void setOriginalMessage(byte[] originalMessage) {
        this.originalMessage = originalMessage;
    }

    public String getCardNo() {
        return this.cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public String getTransAmount() {
        return this.transAmount;
    }

    public void setTransAmount(String transAmount) {
        this.transAmount = transAmount;
    }

    public String getTraceNo() {
        return this.traceNo;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public String getTransTime() {
        return this.transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getTransDate() {
        return this.transDate;
    }

    public void setTransDate(String transDate) {
        this.transDate = transDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public void setClearDate(String clearDate) {
        this.clearDate = clearDate;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setAcceptorLabel(String acceptorLabel) {
        this.acceptorLabel = acceptorLabel;
    }

    public String getReferenceNo() {
        return this.referenceNo;
    }

    public void setReferenceNo(String referenceNo) {
        this.referenceNo = referenceNo;
    }

    public String getResponseCode() {
        return this.responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getTerminalNo() {
        return this.terminalNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getCardOrg() {
        return this.cardOrg;
    }

    public void setCardOrg(String cardOrg) {
        this.cardOrg = cardOrg;
    }

    public String getAuthCode() {
        return this.authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setSecInfo(String secInfo) {
        this.secInfo = secInfo;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public void setExt2(String ext2) {
        this.ext2 = ext2;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    /**
     * Returns the stored array itself, so a caller that modifies it changes this response.
     */
    public byte[] getMac() {
        return this.mac;
    }

    public void setMac(byte[] mac) {
        this.mac = mac;
    }

    /**
     * This method and setIccCardSerialNo both write iccCardSn, so whichever runs last wins.
     */
    public void setIccCardSn(String iccCardSn) {
        this.iccCardSn = iccCardSn;
    }

    /**
     * Despite its name, this stores the argument in originalTraceNo and leaves deviceType
     * unchanged.
     */
    public void setDeviceType(String traceNo) {
        this.originalTraceNo = traceNo;
    }

    /** 48域开头两位：设备类型 */
    public void setAttachmentHead(String attachmentHead) {
        // This is the only place deviceType changes; the value replaces the "01" default as given,
        // with no length check.
        this.deviceType = attachmentHead;
    }

    public void setIccCardSerialNo(String iccCardSerialNo) {
        this.iccCardSn = iccCardSerialNo;
    }

    public byte[] getOriginalBodyData() {
        return this.originalBodyData;
    }

    public void setOriginalBodyData(byte[] originalBodyData) {
        this.originalBodyData = originalBodyData;
    }

    public byte[] getIccCardDataField() {
        return this.iccCardDataField;
    }

    public void setIccCardDataField(byte[] iccCardDataField) {
        this.iccCardDataField = iccCardDataField;
    }

    public void setIccPrintData(byte[] iccPrintData) {
        this.iccPrintData = iccPrintData;
    }

    @Override
    public String toString() {
        // A null string field prints as 'null' inside its quotes, which looks the same as the text
        // null. A null byte array prints as null, and a set one prints as a signed decimal list
        // via Arrays.toString.
        return "Response{"
                + "cardNo='" + this.cardNo + "\', dealCode='" + this.dealCode
                + "\', transAmount='" + this.transAmount + "\', traceNo='"
                + this.traceNo + "\', transTime='" + this.transTime
                + "\', transDate='" + this.transDate + "\', validDate='"
                + this.validDate + "\', clearDate='" + this.clearDate
                + "\', serviceCode='" + this.serviceCode + "\', acceptorLabel='"
                + this.acceptorLabel + "\', referenceNo='" + this.referenceNo
                + "\', responseCode='" + this.responseCode + "\', terminalNo='"
                + this.terminalNo + "\', merchantId='" + this.merchantId
                + "\', cardOrg='" + this.cardOrg + "\', authCode='"
                + this.authCode + "\', attachment='" + this.attachment
                + "\', currency='" + this.currency + "\', secInfo='"
                + this.secInfo + "\', transType='" + this.transType
                + "\', batchNo='" + this.batchNo + "\', orgCode='"
                + this.orgCode + "\', ext1='" + this.ext1 + "\', ext2='"
                + this.ext2 + "\', ext3='" + this.ext3 + "\', mac="
                + Arrays.toString(this.mac) + ", orginalMsg="
                + Arrays.toString(this.originalMessage)
                + ", orginalMsgFromPospBodyData="
                + Arrays.toString(this.originalBodyData)
                + ", ICCardSN=\'" + this.iccCardSn + "\', ICCardDataFiled="
                + Arrays.toString(this.iccCardDataField)
                + ", ICPrintData=" + Arrays.toString(this.iccPrintData)
                + ", cardBalance=\'" + this.cardBalance + "\', uesIndex=\'"
                + this.userIndex + "\', deviceType=\'" + this.deviceType
                + "\', originalTraceNo=\'" + this.originalTraceNo + "\'"
                + '}';
    }
}
