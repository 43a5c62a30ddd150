/*
 * Carries commercial insurance commission details as plain text fields: the scheme code, the
 * contract rate, its allowed upper and lower bounds, the reasons for an adjustment or for refusing
 * one, and a control flag. It has only getters and setters and does no conversion or checking.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

/**
 * 佣金信息-商业险
 *
 */
public class ProfitVO implements Serializable {

    private String profitCode;  //佣金方案代码
    /**
     * Rates and bounds are kept as strings, so they must be parsed before any arithmetic or
     * comparison is done with them.
     */
    private String profitRate;  //契约内佣金比例
    private String profitReason;    //佣金比例调整原因
    private String noProfitReason;  //禁止调整原因
    /**
     * Setters store values unchanged, so nothing in this class keeps profitRate between
     * profitRateLower and this upper bound.
     */
    private String profitRateUpper; //佣金比例上限
    private String profitRateLower; //佣金比例下限
    private String profitFlag;  //易代开佣金控制标识

    public String getProfitCode() {
        return profitCode;
    }
    public void setProfitCode(String profitCode) {
        this.profitCode = profitCode;
    }
    public String getProfitRate() {
        return profitRate;
    }
    public void setProfitRate(String profitRate) {
        this.profitRate = profitRate;
    }
    public String getProfitReason() {
        return profitReason;
    }
    public void setProfitReason(String profitReason) {
        this.profitReason = profitReason;
    }
    public String getNoProfitReason() {
        return noProfitReason;
    }
    public void setNoProfitReason(String noProfitReason) {
        this.noProfitReason = noProfitReason;
    }
    public String getProfitRateUpper() {
        return profitRateUpper;
    }
    public void setProfitRateUpper(String profitRateUpper) {
        this.profitRateUpper = profitRateUpper;
    }
    public String getProfitRateLower() {
        return profitRateLower;
    }
    public void setProfitRateLower(String profitRateLower) {
        this.profitRateLower = profitRateLower;
    }
    public String getProfitFlag() {
        return profitFlag;
    }
    public void setProfitFlag(String profitFlag) {
        this.profitFlag = profitFlag;
    }


}
