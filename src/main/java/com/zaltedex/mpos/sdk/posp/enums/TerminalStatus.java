/*
 * Distinguishes normal from test transaction state by the one-character codes "0" and "1", each
 * with a Chinese description.
 */
package com.zaltedex.mpos.sdk.posp.enums;

/**
 * 终端状态码
 */
public enum TerminalStatus {


    NORMAL("0", "正常交易状态"),

    TEST("1", "测试交易状态");


    TerminalStatus(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }


    private String code;

    private String desc;

    public final String getCode() {
        return code;
    }


    public final String getDesc() {
        return desc;
    }
}
