/*
 * Gathers one insurance part of a quote: commission data, a BZBast record, lists of ClaimVO and
 * PeccVO entries, the car tax block, risk warnings and extension entries. It is a serializable
 * bean with no logic, and an instance serializes only if every nested object it holds is
 * serializable too.
 */
package com.lanlarel.dd.mobile.premium.domain;

import com.lanlarel.dd.mobile.jsonvo.CommissionsVO;

import java.io.Serializable;
import java.util.List;

public class TrafficInsuranceVO implements Serializable {
    private static final long serialVersionUID = 1L;
    private CommissionsVO commission;
    /**
     * Under the JavaBeans naming rule, getBZBast maps to the property name BZBast, since a name
     * whose first two letters are capitals keeps its case; the same holds for BZClaim, BZPecc and
     * BZRiskWarning.
     */
    private BZBastVO BZBast;
    private List<ClaimVO> BZClaim;
    private List<PeccVO> BZPecc;
    private TaxVO carTax;
    private List<RiskWarningVO> BZRiskWarning;
    private List<ExtendInfoVO> extendInfo;
    public CommissionsVO getCommission() {
        return commission;
    }
    public void setCommission(CommissionsVO commission) {
        this.commission = commission;
    }
    public BZBastVO getBZBast() {
        return BZBast;
    }
    public void setBZBast(BZBastVO bZBast) {
        BZBast = bZBast;
    }
    public List<ClaimVO> getBZClaim() {
        return BZClaim;
    }
    public void setBZClaim(List<ClaimVO> bZClaim) {
        BZClaim = bZClaim;
    }
    public List<PeccVO> getBZPecc() {
        return BZPecc;
    }
    public void setBZPecc(List<PeccVO> bZPecc) {
        BZPecc = bZPecc;
    }
    public TaxVO getCarTax() {
        return carTax;
    }
    public void setCarTax(TaxVO carTax) {
        this.carTax = carTax;
    }
    public List<RiskWarningVO> getBZRiskWarning() {
        return BZRiskWarning;
    }
    public void setBZRiskWarning(List<RiskWarningVO> bZRiskWarning) {
        BZRiskWarning = bZRiskWarning;
    }
    public List<ExtendInfoVO> getExtendInfo() {
        return extendInfo;
    }
    public void setExtendInfo(List<ExtendInfoVO> extendInfo) {
        this.extendInfo = extendInfo;
    }


}
