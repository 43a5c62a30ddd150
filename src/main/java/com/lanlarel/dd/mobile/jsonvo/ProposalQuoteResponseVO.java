/*
 * Pairs a proposal number with a list of check entries.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

public class ProposalQuoteResponseVO implements Serializable {
	private String proposalNo;
	/**
	 * check is a raw List, so element types are not checked at compile time and readers have to
	 * cast each element.
	 */
	private List check;

	public List getCheck() {
		return check;
	}

	public void setCheck(List check) {
		this.check = check;
	}

	public String getProposalNo() {
		return proposalNo;
	}

	public void setProposalNo(String proposalNo) {
		this.proposalNo = proposalNo;
	}

}
