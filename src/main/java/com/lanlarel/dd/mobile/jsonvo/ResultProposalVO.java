/*
 * Groups a response's parts in one serializable holder: a head, a result, page data, an untyped
 * list and a proposal quote payload in data. Each field is set and read on its own. No method
 * checks or links them, and any of them may be null.
 */
package com.lanlarel.dd.mobile.jsonvo;

import java.io.Serializable;
import java.util.List;

public class ResultProposalVO implements Serializable {

  private List list;
  private HeadVO head;
  private ResultVO result;
  private PageVO page;
  private ProposalQuoteResponseVO data;
	public List getList() {
		return list;
	}
	public void setList(List list) {
		this.list = list;
	}
	public HeadVO getHead() {
		return head;
	}
	public void setHead(HeadVO head) {
		this.head = head;
	}
	public ResultVO getResult() {
		return result;
	}
	public void setResult(ResultVO result) {
		this.result = result;
	}
  public PageVO getPage() {
    return page;
  }
  public void setPage(PageVO page) {
    this.page = page;
  }
  public ProposalQuoteResponseVO getData() {
    return data;
  }
  public void setData(ProposalQuoteResponseVO data) {
    this.data = data;
  }
}
