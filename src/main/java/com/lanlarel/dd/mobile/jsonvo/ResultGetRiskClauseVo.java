/*
 * Wraps head, result and page around a ResultRiskClauseDataVO data part, and all four start null.
 * The accessors list page first, but that order does not change behaviour.
 */
package com.lanlarel.dd.mobile.jsonvo;

public class ResultGetRiskClauseVo {


    private HeadVO head;

    /** 结果信息 */
    private ResultVO result;

    /** 页面信息 */
    private PageVO page;

    /** 数据主题信息 */
    private ResultRiskClauseDataVO data;

    public PageVO getPage() {
        return page;
    }

    public void setPage(PageVO page) {
        this.page = page;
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

    public ResultRiskClauseDataVO getData() {
        return data;
    }

    public void setData(ResultRiskClauseDataVO data) {
        this.data = data;
    }
}
