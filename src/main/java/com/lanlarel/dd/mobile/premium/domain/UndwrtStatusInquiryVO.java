/*
 * Carries the reply to an undwrt status inquiry as plain strings: submitDate, undwrtDate,
 * undwrtStatus, undwrtText, undwrtName, proposalNo, orderStauts, payApplyNo, identityCode and
 * sumFee. It extends DataVO, so it can be passed where that type is expected, and adds no logic
 * beyond getters, setters and toString.
 */
package com.lanlarel.dd.mobile.premium.domain;

import com.lanlarel.dd.mobile.jsonvo.DataVO;

import java.io.Serializable;

public class UndwrtStatusInquiryVO extends DataVO implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Dates are kept as text with no format checked here, so ordering submitDate against
     * undwrtDate needs parsing first.
     */
    private String submitDate;
    private String undwrtDate;
    private String undwrtStatus;
    private String undwrtText;
    private String undwrtName;
    private String proposalNo;
    /**
     * The field and its accessors share the spelling orderStauts, so the bean property is named
     * orderStauts as well.
     */
    private String orderStauts;
    private String payApplyNo;
    private String identityCode;
    /**
     * Held as a string, so any fee arithmetic needs a conversion first, for example to BigDecimal.
     */
    private String sumFee;

    public String getSumFee() {
        return sumFee;
    }
    public void setSumFee(String sumFee) {
        this.sumFee = sumFee;
    }
    public String getSubmitDate() {
        return submitDate;
    }
    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }
    public String getUndwrtDate() {
        return undwrtDate;
    }
    public void setUndwrtDate(String undwrtDate) {
        this.undwrtDate = undwrtDate;
    }
    public String getUndwrtStatus() {
        return undwrtStatus;
    }
    public void setUndwrtStatus(String undwrtStatus) {
        this.undwrtStatus = undwrtStatus;
    }
    public String getUndwrtText() {
        return undwrtText;
    }
    public void setUndwrtText(String undwrtText) {
        this.undwrtText = undwrtText;
    }
    public String getUndwrtName() {
        return undwrtName;
    }
    public void setUndwrtName(String undwrtName) {
        this.undwrtName = undwrtName;
    }
    public String getProposalNo() {
        return proposalNo;
    }
    public void setProposalNo(String proposalNo) {
        this.proposalNo = proposalNo;
    }
    public String getOrderStauts() {
        return orderStauts;
    }
    public void setOrderStauts(String orderStauts) {
        this.orderStauts = orderStauts;
    }
    public String getPayApplyNo() {
        return payApplyNo;
    }
    public void setPayApplyNo(String payApplyNo) {
        this.payApplyNo = payApplyNo;
    }
    public String getIdentityCode() {
        return identityCode;
    }
    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }
    /**
     * Lists nine of the ten fields declared here; sumFee and any state held by DataVO do not
     * appear in the text.
     */
    @Override
    public String toString() {
        return "UndwrtStatusInquiryVO [submitDate=" + submitDate + ", undwrtDate=" + undwrtDate + ", undwrtStatus=" + undwrtStatus + ", undwrtText=" + undwrtText
                + ", undwrtName=" + undwrtName + ", proposalNo=" + proposalNo + ", orderStauts=" + orderStauts + ", payApplyNo=" + payApplyNo + ", identityCode="
                + identityCode + "]";
    }
}
