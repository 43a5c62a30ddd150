/*
 * Groups a risk warning type code with the list of claims behind that warning, as a plain bean
 * whose setter and getter pass the list reference through unchanged.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 风险检测
 *
 */
public class RiskWarningVO implements Serializable {
    private String riskWarningType;
    /**
     * Null until set, not an empty list.
     */
    private List<RiskWarningClaimVO> riskWarningClaim;

    public String getRiskWarningType() {
        return riskWarningType;
    }

    public void setRiskWarningType(String riskWarningType) {
        this.riskWarningType = riskWarningType;
    }

    public List<RiskWarningClaimVO> getRiskWarningClaim() {
        return riskWarningClaim;
    }

    public void setRiskWarningClaim(List<RiskWarningClaimVO> riskWarningClaim) {
        this.riskWarningClaim = riskWarningClaim;
    }


}
