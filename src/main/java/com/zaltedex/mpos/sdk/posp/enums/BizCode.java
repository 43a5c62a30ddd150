/*
 * Enumerates the business lines, each with an integer code, a short name and a Chinese
 * description; fromCode maps an integer back to its constant.
 */
package com.zaltedex.mpos.sdk.posp.enums;

public enum BizCode {

    POS(0, "Pos", "POS业务"),


    COUPON(1, "Coupon", "优惠券业务"),

    MSDK(2, "MSDK", "MPOSSDK"),

    TRANSFER(3, "Transfer", "转账");


    private int code;

    private String name;


    private String desc;


    BizCode(int value, String name, String desc) {
        this.code = value;
        this.name = name;
        this.desc = desc;
    }


    public final int getCode() {
        return code;
    }


    public final String getName() {
        return name;
    }


    public final String getDesc() {
        return desc;
    }

    /**
     * Linear scan over the four constants; any integer outside 0 to 3 gives null, so callers must
     * check the result.
     */
    public static BizCode fromCode(int value) {
        for (BizCode item : values()) {
            if (item.getCode() == value) {
                return item;
            }
        }
        return null;
    }
}
