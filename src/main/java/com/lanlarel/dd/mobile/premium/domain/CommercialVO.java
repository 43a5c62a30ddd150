/*
 * Groups the commercial-insurance side of a quote: the commission object, car model list,
 * violation, claim, risk-warning, profit and reinsure lists, extension info, the last policy, and
 * a free-text reinsureInfo. Each accessor stores or returns the reference it is given, so lists
 * are shared with the caller and stay null until set.
 */
package com.lanlarel.dd.mobile.premium.domain;

import com.lanlarel.dd.mobile.jsonvo.CommissionsVO;

import java.io.Serializable;
import java.util.List;

/**
 * 商业险出险记录
 */
public class CommercialVO implements Serializable{

	/**
	 * 商业险佣金信息
	 */
	private CommissionsVO commission;

	public CommissionsVO getCommission() {
		return commission;
	}

	public void setCommission(CommissionsVO commission) {
		this.commission = commission;
	}

	public List<CarModelVO> getCarModel() {
		return carModel;
	}

	public void setCarModel(List<CarModelVO> carModel) {
		this.carModel = carModel;
	}

	public List<PeccVO> getViolation() {
		return violation;
	}

	public void setViolation(List<PeccVO> violation) {
		this.violation = violation;
	}

	public List<ClaimVO> getClaim() {
		return claim;
	}

	public void setClaim(List<ClaimVO> claim) {
		this.claim = claim;
	}

	public List<RiskWarningVO> getRiskWarning() {
		return riskWarning;
	}

	public void setRiskWarning(List<RiskWarningVO> riskWarning) {
		this.riskWarning = riskWarning;
	}

	public List<ProfitVO> getProfit() {
		return profit;
	}

	public void setProfit(List<ProfitVO> profit) {
		this.profit = profit;
	}

	public List<ReinsureVO> getReinsure() {
		return reinsure;
	}

	public void setReinsure(List<ReinsureVO> reinsure) {
		this.reinsure = reinsure;
	}

	public List<ExtendInfoVO> getExtendInfo() {
		return extendInfo;
	}

	public void setExtendInfo(List<ExtendInfoVO> extendInfo) {
		this.extendInfo = extendInfo;
	}

	public LastPolicyVO getLastPolicy() {
		return lastPolicy;
	}

	public void setLastPolicy(LastPolicyVO lastPolicy) {
		this.lastPolicy = lastPolicy;
	}

	/**
	 * Fixes the version of the serialized form, so instances written and read by builds of this
	 * class agree.
	 */
	private static final long serialVersionUID = 1L;
	private List<CarModelVO> carModel;
	private List<PeccVO> violation;// 车主违章记录
	private List<ClaimVO> claim;// 出险记录
	private List<RiskWarningVO> riskWarning;//风险预警集合
	private List<ProfitVO> profit;//赚一赔九
	/**
	 * reinsure is a structured list while reinsureInfo below is a single string; setting one does
	 * not fill the other.
	 */
	private List<ReinsureVO> reinsure;//历史出险浮动
	private List<ExtendInfoVO> extendInfo;//扩展信息
	private LastPolicyVO lastPolicy;//上期保单信息
	private String reinsureInfo;//赚一赔九出险记录信息

	public String getReinsureInfo() {
		return reinsureInfo;
	}

	public void setReinsureInfo(String reinsureInfo) {
		this.reinsureInfo = reinsureInfo;
	}
}
