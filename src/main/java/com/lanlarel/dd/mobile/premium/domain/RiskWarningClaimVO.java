/*
 * Describes one prior claim listed in a risk warning: its sequence number, insurer code, loss time
 * and loss area, all kept as strings with getters and setters.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;

public class RiskWarningClaimVO implements Serializable{

    private String claimSequenceNo;//赔案序号
    private String insurerCode; //保险公司代码

    /**
     * Kept as text, and this class enforces no date format, so comparing or sorting claims by time
     * needs parsing first.
     */
    private String lossTime;    //出险时间

    private String lossArea; //出险地段

    public String getClaimSequenceNo() {
        return claimSequenceNo;
    }

    public void setClaimSequenceNo(String claimSequenceNo) {
        this.claimSequenceNo = claimSequenceNo;
    }

    public String getInsurerCode() {
        return insurerCode;
    }

    public void setInsurerCode(String insurerCode) {
        this.insurerCode = insurerCode;
    }

    public String getLossTime() {
        return lossTime;
    }

    public void setLossTime(String lossTime) {
        this.lossTime = lossTime;
    }

    public String getLossArea() {
        return lossArea;
    }

    public void setLossArea(String lossArea) {
        this.lossArea = lossArea;
    }


}
