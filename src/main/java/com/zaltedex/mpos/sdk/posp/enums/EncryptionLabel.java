/*
 * Flags whether track data is encrypted, as the one-character code "0" for none or "1" for
 * encrypted, each with a Chinese description.
 */
package com.zaltedex.mpos.sdk.posp.enums;

/**
 * @ClassName: EncryptionLabel
 */
public enum EncryptionLabel {

    NONE("0", "磁道信息无加密"),

    ENCRYPT("1", "磁道信息加密");


    EncryptionLabel(String code, String desc) {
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
