/*
 * Holds one transaction record as fifteen public string fields that callers fill and read
 * directly, with no checks or conversions; it is Serializable so a record can be passed along as
 * one object.
 */
package com.zaltedex.mpos.sdk.modle.dadi;

import java.io.Serializable;

public class TransRecord implements Serializable{
    public String orderId;
    public String verificationCode;     //订单核销码
    public String beneficiary;          //收付款人
    public String employeeName;           //总经理姓名
    public String traceNo;              //流水号
    public String cardNum;              //账号
    public String issName;              //收款行
    public String payTime;              //清算时间
    public String orderAmount;          //金额
    public String carLicense;           //车牌号
    public String payStatus;            //付款状态
    public String referNum;
    public String signFlag;
    public String terminalId;
    public String employeeID;

    @Override
    public String toString() {
        // Lists eleven of the fields; referNum, signFlag, terminalId and employeeID are left out,
        // and payStatus is printed without quotes, so a null shows as payStatus=null.
        return "TransRecord{" +
                "orderId='" + orderId + '\'' +
                ", verificationCode='" + verificationCode + '\'' +
                ", beneficiary='" + beneficiary + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", traceNo='" + traceNo + '\'' +
                ", cardNum='" + cardNum + '\'' +
                ", issName='" + issName + '\'' +
                ", payMoney='" + orderAmount + '\'' +
                ", payTime='" + payTime + '\'' +
                ", carLicense='" + carLicense + '\'' +
                ", payStatus=" + payStatus +
                '}';
    }
}
