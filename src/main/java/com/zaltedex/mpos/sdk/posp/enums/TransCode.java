/*
 * Describes each transaction by its transaction type, request message type, response message type,
 * processing code and Chinese description. Management messages leave type and processing code
 * empty. toString joins all five fields with hyphens, and find parses such a string back, matching
 * the first four fields only.
 */
package com.zaltedex.mpos.sdk.posp.enums;

import android.text.TextUtils;

public enum TransCode {

    DOWNLOAD_MASTER_KEY("", "0800", "0810", "", "主密钥下载"),
    DOWNLOAD_PARAMS("", "0800", "0810", "", "参数下载"),
    SIGN_IN("", "0800", "0810", "", "签到"),
    SIGN_OUT("", "0820", "0830", "", "签退"),


    BATCH_CHECK_OUT("", "0500", "0510", "", "批结算"),
    BATCH_UPLOAD("", "0320", "0330", "", "批上送"),

    QUERY("01", "0200", "0210", "310000", "查询"),
    CONSUME("22", "0200", "0210", "000000", "消费"),
    CONSUME_CANCEL("23", "0200", "0210", "200000", "消费撤销"),
    /**
     * TRANSFER shares transaction type and both message types with CONSUME and is told apart only
     * by its processing code 400000.
     */
    TRANSFER("22", "0200", "0210", "400000", "转账"),

    PRE_AUTHORIZATION("10", "0100", "0110", "030000", "预授权"),
    PRE_AUTHORIZATION_WITHDRAW("11", "0100", "0110", "200000", "预授权撤销"),
    PRE_AUTHORIZATION_COMPLETE("20", "0200", "0210", "200000", "预授权完成"),
    PRE_AUTHORIZATION_COMPLETE_WITHDRAW("21", "0200", "0210", "200000", "预授权完成撤销"),


    REVERSAL("", "0400", "0410", "", "冲正"),
    //退货，0220-- 退货25
    REFUND("25", "0220", "0230", "200000", "退货"),
    //充值
    DEPOSIT("", "", "", "", "充值"),
    //报文类型为脚本上送0620，交易类型：00，处理码：000000
    IC_SCRIPT_UPLOAD("00", "0620", "0630", "000000", "报文上送");


    //交易类型
    private String transType;

    // 请求
    private String requestCode;

    // 响应
    private String responseCode;
    
    // 处理码
    private String dealCode;
    
    // 交易说明
    private String desc;

    TransCode(String transType, String requestCode, String responseCode, String dealCode, String desc) {
        this.transType = transType;
        this.requestCode = requestCode;
        this.responseCode = responseCode;
        this.dealCode = dealCode;
        this.desc = desc;
    }


    public final String getRequestCode() {
        return requestCode;
    }


    public final String getResponseCode() {
        return responseCode;
    }


    public final String getDealCode() {
        return dealCode;
    }
    

    public final String getDesc() {
        return desc;
    }
    
    
    public final String getTransType() {
        return transType;
    }
    

    @Override
    public final String toString() {
        // Example: CONSUME renders as 22-0200-0210-000000-消费, and SIGN_OUT, with empty fields,
        // renders as -0820-0830--签退.
        return String.format("%s-%s-%s-%s-%s", transType, requestCode, responseCode, dealCode, desc);
    }
    

    /**
     * @param msg {@link #toString()}
     */
    public static TransCode find(String msg) {
        // TextUtils.isEmpty treats null the same as an empty string, so both skip straight to
        // returning null.
        if (!TextUtils.isEmpty(msg)) {
            String[] split = msg.split("-");
            // split keeps leading and inner empty parts, so -0820-0830--签退 yields five parts with
            // the first and fourth empty; fewer than five parts returns null, and extra parts are
            // ignored.
            if (split.length >= 5) {
                for (TransCode item : values()) {
                    // The description is not compared and the first match in declaration order
                    // wins, so DOWNLOAD_MASTER_KEY, DOWNLOAD_PARAMS and SIGN_IN, whose first four
                    // fields are identical, all resolve to DOWNLOAD_MASTER_KEY.
                    if (item.getTransType().equals(split[0])
                            && item.getRequestCode().equals(split[1])
                            && item.getResponseCode().equals(split[2])
                            && item.getDealCode().equals(split[3])) {
                        return item;
                    }
                }
            }
        }

        return null;
    }
}
