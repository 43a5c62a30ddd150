/*
 * Lists processing requirements as one-character codes "0" to "3": nothing to do, update public
 * terminal parameters, update card BIN and IC card parameters, or update all of these.
 */
package com.zaltedex.mpos.sdk.posp.enums;

/**
 * @ClassName: HandlingRequirements
 */
public enum HandlingRequirements {

    NONE("0", "无处理要求"),

    UPDATE_PUBLIC_PATAMS("1", "更新终端公共参数"),

    UPDATE_BIN_OR_IC_PATAMS("2", "更新终端卡BIN参数 和 IC卡参数"),

    ALL("3", "以上均更新");


    HandlingRequirements(String code, String desc) {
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
