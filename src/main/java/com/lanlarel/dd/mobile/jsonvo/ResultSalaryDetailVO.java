/*
 * Carries one salary breakdown as text amounts: a total, the regular pay items and a set of supply
 * items, each with a plain getter and setter. Every field starts as the string "0.00", so an item
 * that is never set still reads as a zero amount rather than null. No method parses, adds or
 * checks the values, and any string, including null or a non-number, is kept exactly as given.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;

/**
 * Every field is a String, so the class implements Serializable with no further setup. An instance
 * made by the implicit no-argument constructor already holds "0.00" in each of its 21 amounts.
 */
public class ResultSalaryDetailVO implements Serializable {
	 /**
	 * 工资总额
	 */
	private String salary = "0.00";
	 /**
	 * 基本工资
	 */
	private String baseSalary = "0.00";
	 /**
	 * 岗位工资
	 */
	private String rankFee = "0.00";
	 /**
	 * 管理工资
	 */
	private String manageFee = "0.00";
	 /**
	 * 交通费
	 */
	private String trafficFee = "0.00";
	 /**
	 * 通讯费
	 */
	private String communicationFee = "0.00";
	 /**
	 * 餐费
	 */
	private String mealFee = "0.00";
	 /**
	 * 节日费
	 */
	private String festivalFee = "0.00";
	 /**
	 * 条件奖
	 */
	private String conditionFee = "0.00";
	 /**
	 * 增员工资
	 */
	private String RaiseSalary = "0.00";
	 /**
	 * 提成工资
	 */
	private String extractFee = "0.00";
	 /**
	 * 业务操作费用
	 */
	private String operateFee = "0.00";
	 /**
	 * 补差基本工资
	 */
	private String supplyBaseSalary = "0.00";
	 /**
	 * 补差岗位工资
	 */
	private String supplyRankFee = "0.00";
	 /**
	 * 补差通讯费
	 */
	private String supplyCommunicationFee = "0.00";
	 /**
	 * 补差餐费
	 */
	private String supplyMealFee = "0.00";
	 /**
	 * 补差节日费
	 */
	private String supplyFestivalFee = "0.00";
	 /**
	 * 补差条件奖
	 */
	private String supplyConditionFee = "0.00";
	 /**
	 * 补差交通
	 */
	private String supplyTrafficFee = "0.00";
	 /**
	 * 补差工龄工资
	 */
	private String supplyWorkingYears = "0.00";
	 /**
	 * 业务操作费用补差
	 */
	private String supplyOperateFee = "0.00";
	/**
	 * Returns the stored total as given, and it is "0.00" until setSalary runs. It is never
	 * recomputed from the item fields, so after setBaseSalary("3000.00") it still reads "0.00".
	 */
	public String getSalary() {
		return salary;
	}
	/**
	 * Accepts any string, including null. The value replaces the "0.00" default and is what
	 * getSalary returns from then on.
	 */
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public String getBaseSalary() {
		return baseSalary;
	}
	public void setBaseSalary(String baseSalary) {
		this.baseSalary = baseSalary;
	}
	public String getRankFee() {
		return rankFee;
	}
	public void setRankFee(String rankFee) {
		this.rankFee = rankFee;
	}
	public String getManageFee() {
		return manageFee;
	}
	public void setManageFee(String manageFee) {
		this.manageFee = manageFee;
	}
	public String getTrafficFee() {
		return trafficFee;
	}
	public void setTrafficFee(String trafficFee) {
		this.trafficFee = trafficFee;
	}
	public String getCommunicationFee() {
		return communicationFee;
	}
	public void setCommunicationFee(String communicationFee) {
		this.communicationFee = communicationFee;
	}
	public String getMealFee() {
		return mealFee;
	}
	public void setMealFee(String mealFee) {
		this.mealFee = mealFee;
	}
	public String getFestivalFee() {
		return festivalFee;
	}
	public void setFestivalFee(String festivalFee) {
		this.festivalFee = festivalFee;
	}
	public String getConditionFee() {
		return conditionFee;
	}
	public void setConditionFee(String conditionFee) {
		this.conditionFee = conditionFee;
	}
	/**
	 * Reads the field spelled RaiseSalary with a capital R, while the getter and setter follow the
	 * property name raiseSalary.
	 */
	public String getRaiseSalary() {
		return RaiseSalary;
	}
	/**
	 * The parameter raiseSalary differs from the field RaiseSalary only in case, so the assignment
	 * reaches the field without a this qualifier.
	 */
	public void setRaiseSalary(String raiseSalary) {
		RaiseSalary = raiseSalary;
	}
	public String getExtractFee() {
		return extractFee;
	}
	public void setExtractFee(String extractFee) {
		this.extractFee = extractFee;
	}
	public String getOperateFee() {
		return operateFee;
	}
	public void setOperateFee(String operateFee) {
		this.operateFee = operateFee;
	}
	/**
	 * Each supply getter returns only its own field. None is added to or derived from the regular
	 * item of the same name, so supplyBaseSalary and baseSalary are read and set separately.
	 */
	public String getSupplyBaseSalary() {
		return supplyBaseSalary;
	}
	public void setSupplyBaseSalary(String supplyBaseSalary) {
		this.supplyBaseSalary = supplyBaseSalary;
	}
	public String getSupplyRankFee() {
		return supplyRankFee;
	}
	public void setSupplyRankFee(String supplyRankFee) {
		this.supplyRankFee = supplyRankFee;
	}
	public String getSupplyCommunicationFee() {
		return supplyCommunicationFee;
	}
	public void setSupplyCommunicationFee(String supplyCommunicationFee) {
		this.supplyCommunicationFee = supplyCommunicationFee;
	}
	public String getSupplyMealFee() {
		return supplyMealFee;
	}
	public void setSupplyMealFee(String supplyMealFee) {
		this.supplyMealFee = supplyMealFee;
	}
	public String getSupplyFestivalFee() {
		return supplyFestivalFee;
	}
	public void setSupplyFestivalFee(String supplyFestivalFee) {
		this.supplyFestivalFee = supplyFestivalFee;
	}
	public String getSupplyConditionFee() {
		return supplyConditionFee;
	}
	public void setSupplyConditionFee(String supplyConditionFee) {
		this.supplyConditionFee = supplyConditionFee;
	}
	public String getSupplyTrafficFee() {
		return supplyTrafficFee;
	}
	public void setSupplyTrafficFee(String supplyTrafficFee) {
		this.supplyTrafficFee = supplyTrafficFee;
	}
	/**
	 * Unlike the other supply items, this one has no regular counterpart among the fields. It
	 * likewise defaults to "0.00".
	 */
	public String getSupplyWorkingYears() {
		return supplyWorkingYears;
	}
	public void setSupplyWorkingYears(String supplyWorkingYears) {
		this.supplyWorkingYears = supplyWorkingYears;
	}
	public String getSupplyOperateFee() {
		return supplyOperateFee;
	}
	public void setSupplyOperateFee(String supplyOperateFee) {
		this.supplyOperateFee = supplyOperateFee;
	}
}
