/*
 * Insurance order details as public string fields, plus a helper that reads the current time on
 * every call.
 */
package com.zaltedex.mpos.sdk.modle;

import com.zaltedex.mpos.sdk.utils.DateUtils;

import java.io.Serializable;
import java.util.Date;

public class InsuranceInfo implements Serializable {

    public String carLicense;//车牌号
    public String merchantNo;//商户代码
    public String merchantName;//商户名称
    public String posMerchantId;//散商号
    public String terminalId;//终端号
    public String salesmanId;//业务员编号
    public String salesmanName;//业务员名称
    public String orderId;//订单号
    public String payor;//投保人
    public String beneficiary;//被保人
    public String money;//金额
    public String deviceId;//手机信息

    public String verificationCode;//验证码

    /*	当前系统时间*/
    public String getDate() {
        // Nothing is stored; each call formats the clock's current instant through
        // DateUtils.formatCompact.
        return DateUtils.formatCompact(new Date(System.currentTimeMillis()));
    }

}
