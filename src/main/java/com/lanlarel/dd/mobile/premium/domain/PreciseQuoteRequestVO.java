/*
 * Collects every input of a precise quote request in one serializable bean, which all tabs of the
 * quote flow share. It brings together vehicle (car, vehicleJingyou), tax (carTax), parties
 * (privy), insured kinds (kinds), sales and agent data, commissions, clauses (engage), dates and
 * codes. Each setter stores the reference it is given without copying, so a list or object passed
 * in stays shared with the caller, and later changes on either side are visible to both. Only
 * privy starts non-null; every other list and object is null until its setter runs.
 */
package com.lanlarel.dd.mobile.premium.domain;

import com.lanlarel.dd.mobile.jsonvo.AgentVO;
import com.lanlarel.dd.mobile.jsonvo.AntiInfoVO;
import com.lanlarel.dd.mobile.jsonvo.ClausePercisionVO;
import com.lanlarel.dd.mobile.jsonvo.CommissionVO;
import com.lanlarel.dd.mobile.jsonvo.JointSalesVO;
import com.lanlarel.dd.mobile.jsonvo.ProjectChannelVO;
import com.lanlarel.dd.mobile.jsonvo.SalesVO;
import com.lanlarel.dd.mobile.jsonvo.VatInfoVO;
import com.lanlarel.dd.mobile.mypolicy.domain.AutoRenewalVO;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 精确报价请求数据（各页签共用）
 */
public class PreciseQuoteRequestVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Holds a separate AgentVO object in addition to the agentCode string below; no shown code
	 * keeps the two consistent.
	 */
	private AgentVO agent;
	private String agentCode;
	private AutoRenewalVO autoRenewal;
	private String businessNature;
	private CarVO car;
	private CarTaxVO carTax;
	private String comCode;
	/**
	 * This list, engage, jointSales, kinds, extendInfo, antiInfo and checks all stay null until
	 * set, so readers must null-check them before they iterate.
	 */
	private List<CommissionVO> commissions;
	/**
	 * endDate and startDate are plain strings; nothing here parses them or checks that the start
	 * comes before the end.
	 */
	private String endDate;
	private List<ClausePercisionVO> engage;
	private String expectDiscount;
	private List<ExtendInfoVO> extendInfo;
	private String handler2Code;
	private String handler2Name;
	private String handlerName;
	private String isAboutAgri;
	private String isAgentMode;
	private String jointSaleFlag;
	private List<JointSalesVO> jointSales;
	private List<KindVO> kinds;
	private OtherVO other;
	/**
	 * Starts as an empty list, so getPrivy returns a list that can be appended to without first
	 * calling setPrivy. A later setPrivy(null) brings back the null case.
	 */
	private List<PrivyVO> privy = new ArrayList<PrivyVO>();
	private ProjectChannelVO projectChannel;
	private String proposalNo;
	private String queryAreaCode;
	/**
	 * Has a getter but no setter, so it stays null unless something outside the class assigns it.
	 */
	private String renewPolicyNo;
	private String shortRateFlag;
	private String staffCode;
	private String startDate;
	/**
	 * From vatInfo onward, several fields (antiInfo, businessNature2, checks, handlerCode,
	 * isRenewed, isSpecial, mergePrint, orderNo, quotationMode, the two quotation numbers,
	 * riskCode, sales, sumPremiun, vehicleJingyou) can be set but have no getter.
	 */
	private VatInfoVO vatInfo;
	private List<AntiInfoVO> antiInfo;
	private String businessNature2;
	private List<CheckVO> checks;
	private String handlerCode;
	private String isRenewed;
	private String isSpecial;
	private String mergePrint;
	private String orderNo;
	private String quotationMode;
	private String quotationNoBI;
	private String quotationNoCI;
	private String riskCode;
	private SalesVO sales;
	/**
	 * The field name is spelled sumPremiun, and the setter matches it; keep that spelling in any
	 * code that uses the name.
	 */
	private String sumPremiun;
	private VehicleJingyouVO vehicleJingyou;

	public AgentVO getAgent() {
		return agent;
	}

	public void setAgent(AgentVO agent) {
		this.agent = agent;
	}

	public String getAgentCode() {
		return agentCode;
	}

	public void setAgentCode(String agentCode) {
		this.agentCode = agentCode;
	}

	public AutoRenewalVO getAutoRenewal() {
		return autoRenewal;
	}

	public void setAutoRenewal(AutoRenewalVO autoRenewal) {
		this.autoRenewal = autoRenewal;
	}

	public String getBusinessNature() {
		return businessNature;
	}

	public void setBusinessNature(String businessNature) {
		this.businessNature = businessNature;
	}

	public CarVO getCar() {
		return car;
	}

	public void setCar(CarVO car) {
		this.car = car;
	}

	public CarTaxVO getCarTax() {
		return carTax;
	}

	public void setCarTax(CarTaxVO carTax) {
		this.carTax = carTax;
	}

	public String getComCode() {
		return comCode;
	}

	public void setComCode(String comCode) {
		this.comCode = comCode;
	}

	public List<CommissionVO> getCommissions() {
		return commissions;
	}

	public void setCommissions(List<CommissionVO> commissions) {
		this.commissions = commissions;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public List<ClausePercisionVO> getEngage() {
		return engage;
	}

	public void setEngage(List<ClausePercisionVO> engage) {
		this.engage = engage;
	}

	public String getExpectDiscount() {
		return expectDiscount;
	}

	public void setExpectDiscount(String expectDiscount) {
		this.expectDiscount = expectDiscount;
	}

	public List<ExtendInfoVO> getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(List<ExtendInfoVO> extendInfo) {
		this.extendInfo = extendInfo;
	}

	public String getHandler2Code() {
		return handler2Code;
	}

	public void setHandler2Code(String handler2Code) {
		this.handler2Code = handler2Code;
	}

	public String getHandler2Name() {
		return handler2Name;
	}

	public void setHandler2Name(String handler2Name) {
		this.handler2Name = handler2Name;
	}

	public String getHandlerName() {
		return handlerName;
	}

	public void setHandlerName(String handlerName) {
		this.handlerName = handlerName;
	}

	public String getIsAboutAgri() {
		return isAboutAgri;
	}

	public void setIsAboutAgri(String isAboutAgri) {
		this.isAboutAgri = isAboutAgri;
	}

	public String getIsAgentMode() {
		return isAgentMode;
	}

	public void setIsAgentMode(String isAgentMode) {
		this.isAgentMode = isAgentMode;
	}

	public String getJointSaleFlag() {
		return jointSaleFlag;
	}

	public void setJointSaleFlag(String jointSaleFlag) {
		this.jointSaleFlag = jointSaleFlag;
	}

	public List<JointSalesVO> getJointSales() {
		return jointSales;
	}

	public void setJointSales(List<JointSalesVO> jointSales) {
		this.jointSales = jointSales;
	}

	public List<KindVO> getKinds() {
		return kinds;
	}

	public void setKinds(List<KindVO> kinds) {
		this.kinds = kinds;
	}

	public OtherVO getOther() {
		return other;
	}

	public void setOther(OtherVO other) {
		this.other = other;
	}

	public List<PrivyVO> getPrivy() {
		return privy;
	}

	public void setPrivy(List<PrivyVO> privy) {
		// Replaces the pre-filled empty list with the caller's list, sharing it rather than
		// copying it; passing null makes getPrivy return null.
		this.privy = privy;
	}

	public ProjectChannelVO getProjectChannel() {
		return projectChannel;
	}

	public void setProjectChannel(ProjectChannelVO projectChannel) {
		this.projectChannel = projectChannel;
	}

	public String getProposalNo() {
		return proposalNo;
	}

	public void setProposalNo(String proposalNo) {
		this.proposalNo = proposalNo;
	}

	public String getQueryAreaCode() {
		return queryAreaCode;
	}

	public void setQueryAreaCode(String queryAreaCode) {
		this.queryAreaCode = queryAreaCode;
	}

	public String getRenewPolicyNo() {
		return renewPolicyNo;
	}

	public String getShortRateFlag() {
		return shortRateFlag;
	}

	public void setShortRateFlag(String shortRateFlag) {
		this.shortRateFlag = shortRateFlag;
	}

	public String getStaffCode() {
		return staffCode;
	}

	public void setStaffCode(String staffCode) {
		this.staffCode = staffCode;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public VatInfoVO getVatInfo() {
		return vatInfo;
	}

	public void setVatInfo(VatInfoVO vatInfo) {
		this.vatInfo = vatInfo;
	}

	public void setAntiInfo(List<AntiInfoVO> antiInfo) {
		this.antiInfo = antiInfo;
	}

	public void setBusinessNature2(String businessNature2) {
		this.businessNature2 = businessNature2;
	}

	public void setChecks(List<CheckVO> checks) {
		this.checks = checks;
	}

	public void setHandlerCode(String handlerCode) {
		this.handlerCode = handlerCode;
	}

	public void setIsRenewed(String isRenewed) {
		this.isRenewed = isRenewed;
	}

	public void setIsSpecial(String isSpecial) {
		this.isSpecial = isSpecial;
	}

	public void setMergePrint(String mergePrint) {
		this.mergePrint = mergePrint;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setQuotationMode(String quotationMode) {
		this.quotationMode = quotationMode;
	}

	public void setQuotationNoBI(String quotationNoBI) {
		this.quotationNoBI = quotationNoBI;
	}

	public void setQuotationNoCI(String quotationNoCI) {
		this.quotationNoCI = quotationNoCI;
	}

	public void setRiskCode(String riskCode) {
		this.riskCode = riskCode;
	}

	public void setSales(SalesVO sales) {
		this.sales = sales;
	}

	public void setSumPremiun(String sumPremiun) {
		this.sumPremiun = sumPremiun;
	}

	public void setVehicleJingyou(VehicleJingyouVO vehicleJingyou) {
		this.vehicleJingyou = vehicleJingyou;
	}
}
