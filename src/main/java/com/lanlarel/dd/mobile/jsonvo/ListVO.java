/*
 * Plain string lists for coverage level entries, general key and value lists, fee-reform areas
 * with their converted data, compulsory-cover gift areas with their content, and auto-renewal
 * areas, plus the WeChat O2O link. The class is neither a DataVO nor Serializable, and every field
 * is null until its setter runs.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

/**
 * @ClassName: ListVO 
 * @Description: 险别档次列表的VO 
 *
 */
public class ListVO {

	/**
	 * Has the same meaning and element type as autoRenewalAreas in CostReformVO, under a different
	 * name.
	 */
	private List<String> autoRenewalAreasList;//	自动续保地区字段	List<String>	至少含1个地区,若本字段无值,标识全国相关子地区不适用
	/**
	 * Each list is stored and returned as the same reference. Callers that change a returned list
	 * also change what this object holds.
	 */
	private List<String> list;				//	险别档次列表
	private List<String> keyList;
	private List<String> valueList;
	/**
	 * CostReformVO keeps these areas as AreasVO objects, but here the fee-reform and
	 * compulsory-cover data are plain strings split into key and value lists.
	 */
	private List<String>feeKeyList;			//费改所在地区	
	private List<String>feeValueList;		//费改的险种名称及折算数据
	private List<String>platformTaxKeyList;	//交保险赠送法定强制的地区
	private List<String>platformTaxValueList;//交强险赠送法定强制险险种内容
	private String wxO2OUrl;				//	微信O2O活动url	String	用于微信O2O对活动外链进行展示
	
	public List<String> getAutoRenewalAreasList() {
		return autoRenewalAreasList;
	}
	public void setAutoRenewalAreasList(List<String> autoRenewalAreasList) {
		this.autoRenewalAreasList = autoRenewalAreasList;
	}
	public List<String> getList() {
		return list;
	}
	public void setList(List<String> list) {
		this.list = list;
	}
	public List<String> getKeyList() {
		return keyList;
	}
	public void setKeyList(List<String> keyList) {
		this.keyList = keyList;
	}
	public List<String> getValueList() {
		return valueList;
	}
	public void setValueList(List<String> valueList) {
		this.valueList = valueList;
	}
	public List<String> getFeeKeyList() {
		return feeKeyList;
	}
	public void setFeeKeyList(List<String> feeKeyList) {
		this.feeKeyList = feeKeyList;
	}
	public List<String> getFeeValueList() {
		return feeValueList;
	}
	public void setFeeValueList(List<String> feeValueList) {
		this.feeValueList = feeValueList;
	}
	public List<String> getPlatformTaxKeyList() {
		return platformTaxKeyList;
	}
	public void setPlatformTaxKeyList(List<String> platformTaxKeyList) {
		this.platformTaxKeyList = platformTaxKeyList;
	}
	public List<String> getPlatformTaxValueList() {
		return platformTaxValueList;
	}
	public void setPlatformTaxValueList(List<String> platformTaxValueList) {
		this.platformTaxValueList = platformTaxValueList;
	}
	public String getWxO2OUrl() {
		return wxO2OUrl;
	}
	public void setWxO2OUrl(String wxO2OUrl) {
		this.wxO2OUrl = wxO2OUrl;
	}
	
	
}
