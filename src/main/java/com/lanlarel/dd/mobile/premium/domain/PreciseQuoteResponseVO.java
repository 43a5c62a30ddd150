/*
 * Holds the data part of a precise quote reply: an order number, a list of insurance applications,
 * two single applications, the check results and the sales data. It is a plain mutable bean with
 * no logic, and an instance serializes only if each nested object and list it holds is
 * serializable too.
 */
package com.lanlarel.dd.mobile.premium.domain;

import com.lanlarel.dd.mobile.jsonvo.SalesVO;

import java.io.Serializable;
import java.util.List;

/**
 * 请求返回数据VO
 *
 */
public class PreciseQuoteResponseVO implements Serializable{
    private static final long serialVersionUID = 1L;

    private String orderNo;
    /**
     * The setter keeps the caller's list by reference, so later changes the caller makes to that
     * list show up here and in the getter's result.
     */
    private List<InsuranceAppVO> insuranceApps;
    private InsuranceAppVO ddh;      //保单
    private InsuranceAppVO ddk;         //暂存单
    private List<CheckVO> checks;       //验证返回信息
    private SalesVO sales;      //优惠信息

    public String getOrderNo() {
        return orderNo;
    }
    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
    public List<InsuranceAppVO> getInsuranceApps() {
        return insuranceApps;
    }
    public void setInsuranceApps(List<InsuranceAppVO> insuranceApps) {
        this.insuranceApps = insuranceApps;
    }
    public InsuranceAppVO getDdh() {
        return ddh;
    }
    public void setDdh(InsuranceAppVO ddh) {
        this.ddh = ddh;
    }
    public InsuranceAppVO getDdk() {
        return ddk;
    }
    public void setDdk(InsuranceAppVO ddk) {
        this.ddk = ddk;
    }
    public List<CheckVO> getChecks() {
        return checks;
    }
    public void setChecks(List<CheckVO> checks) {
        this.checks = checks;
    }
    public SalesVO getSales() {
        return sales;
    }
    public void setSales(SalesVO sales) {
        this.sales = sales;
    }

    /**
     * Builds the text from each field's own toString, so nested objects and lists print however
     * their classes define it, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "PreciseQuoteResponseVO [orderNo=" + orderNo + ", insuranceApps=" + insuranceApps + ", ddh=" + ddh + ", ddk=" + ddk + ", checks=" + checks
                + ", sales=" + sales + "]";
    }


}
