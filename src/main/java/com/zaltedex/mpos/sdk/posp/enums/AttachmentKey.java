package com.zaltedex.mpos.sdk.posp.enums;

import com.zaltedex.mpos.sdk.utils.StringUtil2;

/**
 * POSP flat attachment data key
 */
public enum AttachmentKey {

    /**
     * 厂商标识 Device manufacturer
     */
    SI("SI", "厂商标识"),

    /**
     * 终端序列号 Device serial No
     */
    SN("SN", "终端序列号"),

    /**
     * 终端类型
     */
    TP("TP", "终端类型"),

    /**
     * 通讯方式
     */
    CT("CT", "通讯方式"),

    /**
     * 程序版本号 Client version
     */
    RV("RV", "程序版本号"),

    /**
     * SIM卡序列号
     */
    SS("SS", "SIM卡序列号"),

    /**
     * 基站信息
     */
    BI("BI", "基站信息"),

    /**
     * IP地址
     */
    IP("IP", "IP地址"),

    /**
     * 参数版本 Parameter version
     */
    TV("TV", "参数版本"),

    /**
     * MPOS交易类型  Mpos transaction type
     */
    MBC("MBC", "MPOS交易类型"),

    /**
     * 原交易金额
     */
    AMT("AMT", "原交易金额"),

    /**
     * 优惠券串码
     */
    CID("CID", "优惠券串码"),

    /**
     * 手机品牌 Mobile phone brand
     */
    BRD("BRD", "手机品牌"),

    /**
     * 手机型号 Mobile phone model
     */
    MDL("MDL", "手机型号"),

    /**
     * 操作系统名称 Operation system name
     */
    OSN("OSN", "操作系统名称"),

    /**
     * 操作系统版本 Operation system version
     */
    OSV("OSV", "操作系统版本"),

    /**
     * MPOS-SDK版本 MPOS_SDK version
     */
    MPV("MPV", "MPOS-SDK版本"),


    /**
     * 转入方账号
     */
    TA("TA", "转入方账号"),

    /**
     * 转入方银行
     */
    TBC("TBC", "转入方银行"),


    /**
     * 持卡人姓名
     */
    CHN("CHN", "持卡人姓名"),


    /**
     * MPOS交易模式 <br>
     * R=读卡器模式、P=透传模式 <br>
     */
    MTM("MTM", "MPOS交易模式 R=读卡器模式、P=透传模式"),

    /**
     * 商户订单号
     */
    OI("OI", "商户订单号"),


    /**
     * 第三方支付方
     */
    TXNWAY("TXNWAY", "第三方支付方"),


    /**
     * 第三方支付授权码
     */
    WXCODE("WXCODE", "第三方支付授权码");


    /**
     * Each constant's code is the key text written into the POSP flat attachment data; it is
     * case-sensitive and must stay unique, since fromCode returns the first match.
     */
    AttachmentKey(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    String code;
    String desc;


    public final String getCode() {
        return code;
    }


    public final String getDesc() {
        return desc;
    }


    /**
     * Returns null for a null, empty or blank value, and also for any code that matches no
     * constant; callers must handle null rather than expect an exception.
     */
    public static AttachmentKey fromCode(String value) {
        AttachmentKey result = null;
        if (StringUtil2.isBlank(value)) {
            return result;
        }

        for (AttachmentKey item : AttachmentKey.values()) {
            // Exact, case-sensitive comparison: "sn" does not match SN, and surrounding spaces are
            // not trimmed.
            if (value.equals(item.getCode())) {
                return item;
            }
        }

        return result;
    }
}
