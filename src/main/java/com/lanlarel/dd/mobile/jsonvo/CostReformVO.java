/*
 * Serializable server reply with rate-reform data: areas whose fees are converted, areas where a
 * compulsory cover is given with purchase, auto-renewal areas, a WeChat O2O campaign link and
 * coverage level information. Each list is read and written whole through its accessors, and
 * nothing here checks the lists' contents.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName: CostReformVO
 * @Description: 车险改革VO
 *
 */
public class CostReformVO extends DataVO implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private List<AreasVO> feeChangeAreas;		//	费率折算改革地区字段	List<AreasVO>	至少含1个地区,若本字段无值,标识全国相关子地区无需折算
	private List<AreasVO> platformTaxAreas;	 	//	交保险赠送法定强制险地区字段	List<AreasVO>	至少含1个地区,若本字段无值,标识全国相关子地区不交法定启示保险
	/**
	 * The two area lists above hold AreasVO objects, but this one holds plain strings. Callers
	 * therefore get the raw area values with no wrapping object.
	 */
	private List<String> autoRenewalAreas;	 	//	自动续保地区字段	List<String>	至少含1个地区,若本字段无值,标识全国相关子地区不适用
	private String wxO2OUrl;					//	微信O2O活动url	String	用于微信O2O对活动外链进行展示
	
	/**
	 * Declared after the other fields, but its accessors come first in the class. The order of
	 * declaration does not affect behaviour.
	 */
	private List<KindAmounts> kindAmounts; 		//	险别档次信息

	public List<AreasVO> getFeeChangeAreas() {
		return feeChangeAreas;
	}

	public void setFeeChangeAreas(List<AreasVO> feeChangeAreas) {
		this.feeChangeAreas = feeChangeAreas;
	}

	public List<KindAmounts> getKindAmounts() {
		return kindAmounts;
	}

	public void setKindAmounts(List<KindAmounts> kindAmounts) {
		this.kindAmounts = kindAmounts;
	}


	public List<String> getAutoRenewalAreas() {
		return autoRenewalAreas;
	}

	public void setAutoRenewalAreas(List<String> autoRenewalAreas) {
		this.autoRenewalAreas = autoRenewalAreas;
	}

	public List<AreasVO> getPlatformTaxAreas() {
		return platformTaxAreas;
	}

	public void setPlatformTaxAreas(List<AreasVO> platformTaxAreas) {
		this.platformTaxAreas = platformTaxAreas;
	}

	public String getWxO2OUrl() {
		return wxO2OUrl;
	}

	public void setWxO2OUrl(String wxO2OUrl) {
		this.wxO2OUrl = wxO2OUrl;
	}
	
	
}
