/*
 * Lists the kinds of log entry; each constant holds a code, sent as the label parameter when
 * LogCatManager uploads a record, and a Chinese description.
 */
package com.zaltedex.mpos.sdk.utils.logcat;

import java.io.Serializable;

public enum LogLabel implements Serializable{

    CHECK_TRADE_PARAM("CheckTradeParams","检查输入"),
    CHECK_DEVICE("CheckDevice","检查外设"),
    CHECK_REVERSAL("CheckReversal","检查冲正"),
    REVERSAL("Reversal","冲正日志"),
    CONFIRM("Confirm","交易确认日志"),
    TRADE("Trade","交易日志"),
    AUTH("Auth","认证日志"),
    CALC_MAC("CalcMAC","计算MAC"),
    VALIDATE_MAC("CalcMAC","验证MAC"),
    SWIPE_CARD("SwipeCard","刷卡"),
    PROC_IC_ONLINE("ProcICOnline","处理IC联机交易结果");

    /**
     * Gson stores a record's label by constant name; the code is used only when uploading.
     */
    private String code;
    private String desc;

    LogLabel(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getDesc() {
        return this.desc;
    }

}
