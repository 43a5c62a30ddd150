/*
 * Server reply that wraps a list of branch company records for store information. The list is null
 * until it is set.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.util.List;

/**
 * 
 * @ClassName: CompanyListVO
 * @Description: 门店信息VO
 *
 */
public class CompanyListVO extends DataVO{
	
	
	private List<BranchCompanysVO> list;

	public List<BranchCompanysVO> getList() {
		return list;
	}

	public void setList(List<BranchCompanysVO> list) {
		this.list = list;
	}
	
	
	

}
