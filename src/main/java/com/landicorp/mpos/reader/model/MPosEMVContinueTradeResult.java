/*
 * Holds the outcome reported when an EMV transaction continues: one of four decisions, plus two
 * byte arrays named dol and dolWithTag. Callers fill it through the setters and read it back
 * unchanged.
 */
package com.landicorp.mpos.reader.model;

/**
 * EMV流程执行结果
 *
 */
public class MPosEMVContinueTradeResult {

    public enum EMVContinueTradeOption {
        /**
         * 批准
         */
        APPROVE,

        /**
         * 拒绝
         */
        DENIAL,

        /**
         * 联网授权
         */
        ONLINE_REQUEST,

        /**
         * IC卡降级
         */
        IC_FALL_BACK
    }

    /**
     * All three fields start null and stay null until set, so readers must check before use.
     */
    private EMVContinueTradeOption option = null;
    private byte[] dol = null;
    private byte[] dolWithTag = null;

    public EMVContinueTradeOption getOption() {
        return option;
    }

    public void setOption(EMVContinueTradeOption option) {
        this.option = option;
    }

    public byte[] getDol() {
        return dol;
    }

    public void setDol(byte[] dol) {
        this.dol = dol;
    }

    public byte[] getDolWithTag() {
        return dolWithTag;
    }

    public void setDolWithTag(byte[] dolWithTag) {
        this.dolWithTag = dolWithTag;
    }
}
