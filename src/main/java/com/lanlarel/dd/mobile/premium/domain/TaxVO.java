/*
 * Holds vehicle and vessel tax results: the payment way, taxpayer number, yearly amount due,
 * totals for arrears, late fees and tax, the current year's calculation, the earlier years'
 * arrears and a list of extension entries. All amounts are strings and nothing is computed here;
 * each getter returns what its setter stored.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 车船税
 *
 */
public class TaxVO implements Serializable {
    private String payTaxWay;
    private String taxPayerNo;//纳税人识别号
    private String annualTaxDue;//年度纳税应纳税额
    private String sumTaxDefault;//欠税金合计
    private String sumOverdue;//滞纳金合计
    /**
     * Stored as given rather than summed from the amounts above, so a caller who changes one of
     * those amounts must also update this total.
     */
    private String sumTax;//应纳税额合计
    /**
     * Uses the same AnnualTaxVO type as the entries of delinquentTaxDue, so the current year and
     * earlier years are read the same way.
     */
    private AnnualTaxVO currentTaxDue;
    private List<AnnualTaxVO> delinquentTaxDue;//以前年度车船税欠税计算结果
    private List<ExtendInfoVO> extendInfo;


    public String getPayTaxWay() {
        return payTaxWay;
    }
    public void setPayTaxWay(String payTaxWay) {
        this.payTaxWay = payTaxWay;
    }
    public String getTaxPayerNo() {
        return taxPayerNo;
    }
    public void setTaxPayerNo(String taxPayerNo) {
        this.taxPayerNo = taxPayerNo;
    }
    public String getAnnualTaxDue() {
        return annualTaxDue;
    }
    public void setAnnualTaxDue(String annualTaxDue) {
        this.annualTaxDue = annualTaxDue;
    }
    public String getSumTaxDefault() {
        return sumTaxDefault;
    }
    public void setSumTaxDefault(String sumTaxDefault) {
        this.sumTaxDefault = sumTaxDefault;
    }
    public String getSumOverdue() {
        return sumOverdue;
    }
    public void setSumOverdue(String sumOverdue) {
        this.sumOverdue = sumOverdue;
    }
    public String getSumTax() {
        return sumTax;
    }
    public void setSumTax(String sumTax) {
        this.sumTax = sumTax;
    }
    public AnnualTaxVO getCurrentTaxDue() {
        return currentTaxDue;
    }
    public void setCurrentTaxDue(AnnualTaxVO currentTaxDue) {
        this.currentTaxDue = currentTaxDue;
    }
    public List<AnnualTaxVO> getDelinquentTaxDue() {
        return delinquentTaxDue;
    }
    public void setDelinquentTaxDue(List<AnnualTaxVO> delinquentTaxDue) {
        this.delinquentTaxDue = delinquentTaxDue;
    }
    public List<ExtendInfoVO> getExtendInfo() {
        return extendInfo;
    }
    public void setExtendInfo(List<ExtendInfoVO> extendInfo) {
        this.extendInfo = extendInfo;
    }


}
