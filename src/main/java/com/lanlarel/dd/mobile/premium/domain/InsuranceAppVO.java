/*
 * Carries the outcome of one underwriting price calculation: the success flag and error message,
 * quotation numbers for the compulsory and commercial parts, the policy period, and premium, tax
 * and discount totals as strings. It also holds the nested kinds, car tax, compulsory, commercial,
 * check and extension objects. The class only stores what it is given; no total is computed or
 * checked against its parts. toString joins every field into one line for logging.
 */
package com.lanlarel.dd.mobile.premium.domain;

import java.io.Serializable;
import java.util.List;

/**
 * 核保算价数据对象
 */
public class InsuranceAppVO implements Serializable {
	/**
	 * A string, not a boolean, so a caller must compare the text; calculateErrMeg is the field
	 * that holds the error text.
	 */
	private String isSuccess;// 算价是否成功

	private String calculateErrMeg;// 算价错误信息

	private String riskCode;// 险种代码

	/**
	 * quotationNoCI and quotationNoBI are independent fields, so an instance can carry either,
	 * both or neither.
	 */
	private String quotationNoCI;// 报价单号(交强)

	private String quotationNoBI;// 报价单号(商业)

	private String operateDate;// 当前时间（报价时间）

	private String startDate;// 商业险起保期, 交割单投保时必需填写

	private String endDate;// 商业险止保期, 交割单投保时必需填写

	private String sumAmount;// 保险金额合计；精确到元

	/**
	 * Kept to one decimal place, for example "1234.5", whereas sumAmount above is in whole yuan.
	 */
	private String sumPremium;// 商业险保费合计, 交割单投保时必需填写精确到角

	private String sumProfit;// 商业险赚一赔九精确到角

	private String payTax;// 实缴车船税, 交割单投保时必需填写；交强险投保时必需填写；精确到角

	private String benchmarkTax;// 基准税, 交强险投保时必需填写精确到角；该字段业务逻辑为基准税

	private String taxOverdue;// 拖欠税款精确到角

	private String surCharge;// 滞纳金精确到角

	/**
	 * Stored, never derived. With benchmarkTax 480.0, taxOverdue 120.0, surCharge 6.0 and payTax
	 * 0.0, the rule gives 480.0 + 120.0 + 6.0 - 0.0 = 606.0, but the caller must work that out and
	 * set it. Nothing checks that the parts still add up after a later setter call.
	 */
	private String sumTax;// 合计应纳税款； (基准税+拖欠税款+滞纳金-实缴车船税) 交强险投保时必需填写精确到角

	private String trafficPremium;// 交强险保费, 交强险投保时必需填写精确到角

	private String businessPremium;// 商业核保保费合计；交割单投保时,此字段需要填写核保的保费。精确到角

	private String businessBenchPremium;//商业核保标准保费合计；不需要和核保的保费进行对比。精确到角

	/**
	 * A free-text factor; no code here applies it to any premium.
	 */
	private String allDisCount;// 折扣总系数

	private List<KindVO> kinds;// 投保险别

	private CarTaxVO carTax; // 车船税

	private TrafficInsuranceVO trafficInsurance; // 交强险

	/**
	 * Stored by reference, so changes a caller makes to the object after setCommercial are seen
	 * through getCommercial.
	 */
	private CommercialVO commercial; // 商业险

	private List<CheckVO> checks; // 核保风险或核保条款限制条件集合，下单校验核保是否需要返回

	private List<ExtendInfoVO> extendInfo;//扩展信息

	public TrafficInsuranceVO getTrafficInsurance() {
		return trafficInsurance;
	}

	public void setTrafficInsurance(TrafficInsuranceVO trafficInsurance) {
		this.trafficInsurance = trafficInsurance;
	}

	public CommercialVO getCommercial() {
		return commercial;
	}

	public void setCommercial(CommercialVO commercial) {
		this.commercial = commercial;
	}

	public String getBusinessBenchPremium() {
		return businessBenchPremium;
	}

	public void setBusinessBenchPremium(String businessBenchPremium) {
		this.businessBenchPremium = businessBenchPremium;
	}

	public String getAllDisCount() {
		return allDisCount;
	}

	public void setAllDisCount(String allDisCount) {
		this.allDisCount = allDisCount;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getCalculateErrMeg() {
		return calculateErrMeg;
	}

	public void setCalculateErrMeg(String calculateErrMeg) {
		this.calculateErrMeg = calculateErrMeg;
	}

	public String getRiskCode() {
		return riskCode;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public String getQuotationNoCI() {
		return quotationNoCI;
	}

	public void setQuotationNoCI(String quotationNoCI) {
		this.quotationNoCI = quotationNoCI;
	}

	public String getQuotationNoBI() {
		return quotationNoBI;
	}

	public void setQuotationNoBI(String quotationNoBI) {
		this.quotationNoBI = quotationNoBI;
	}

	public String getOperateDate() {
		return operateDate;
	}

	public void setOperateDate(String operateDate) {
		this.operateDate = operateDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getSumAmount() {
		return sumAmount;
	}

	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}

	public String getSumPremium() {
		return sumPremium;
	}

	public void setSumPremium(String sumPremium) {
		this.sumPremium = sumPremium;
	}

	public String getSumProfit() {
		return sumProfit;
	}

	public void setSumProfit(String sumProfit) {
		this.sumProfit = sumProfit;
	}

	public String getPayTax() {
		return payTax;
	}

	public void setPayTax(String payTax) {
		this.payTax = payTax;
	}

	public String getBenchmarkTax() {
		return benchmarkTax;
	}

	public void setBenchmarkTax(String benchmarkTax) {
		this.benchmarkTax = benchmarkTax;
	}

	public String getTaxOverdue() {
		return taxOverdue;
	}

	public void setTaxOverdue(String taxOverdue) {
		this.taxOverdue = taxOverdue;
	}

	public String getSurCharge() {
		return surCharge;
	}

	public void setSurCharge(String surCharge) {
		this.surCharge = surCharge;
	}

	public String getSumTax() {
		return sumTax;
	}

	public void setSumTax(String sumTax) {
		this.sumTax = sumTax;
	}

	public String getTrafficPremium() {
		return trafficPremium;
	}

	public void setTrafficPremium(String trafficPremium) {
		this.trafficPremium = trafficPremium;
	}

	public String getBusinessPremium() {
		return businessPremium;
	}

	public void setBusinessPremium(String businessPremium) {
		this.businessPremium = businessPremium;
	}

	public List<KindVO> getKinds() {
		return kinds;
	}

	public void setKinds(List<KindVO> kinds) {
		this.kinds = kinds;
	}

	public CarTaxVO getCarTax() {
		return carTax;
	}

	public void setCarTax(CarTaxVO carTax) {
		this.carTax = carTax;
	}

	public List<CheckVO> getChecks() {
		return checks;
	}

	public void setChecks(List<CheckVO> checks) {
		this.checks = checks;
	}

	public List<ExtendInfoVO> getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(List<ExtendInfoVO> extendInfo) {
		this.extendInfo = extendInfo;
	}

	@Override
	public String toString() {
		// Builds the text by string concatenation in field declaration order, so null fields print
		// as "null" and nested values print through their own toString. CommercialVO defines none,
		// so it prints as its class name and hash code; lists print their elements in brackets.
		return "InsuranceAppVO [isSuccess=" + isSuccess + ", calculateErrMeg="
				+ calculateErrMeg + ", riskCode=" + riskCode
				+ ", quotationNoCI=" + quotationNoCI + ", quotationNoBI="
				+ quotationNoBI + ", operateDate=" + operateDate
				+ ", startDate=" + startDate + ", endDate=" + endDate
				+ ", sumAmount=" + sumAmount + ", sumPremium=" + sumPremium
				+ ", sumProfit=" + sumProfit + ", payTax=" + payTax
				+ ", benchmarkTax=" + benchmarkTax + ", taxOverdue="
				+ taxOverdue + ", surCharge=" + surCharge + ", sumTax="
				+ sumTax + ", trafficPremium=" + trafficPremium
				+ ", businessPremium=" + businessPremium + ", businessBenchPremium="
				+ businessBenchPremium + ", allDisCount=" + allDisCount
				+ ", kinds=" + kinds + ", carTax=" + carTax + ", trafficInsurance=" + trafficInsurance+ ", commercial=" + commercial + ", checks=" + checks + ", extendInfo=" + extendInfo + "]";
	}
}
