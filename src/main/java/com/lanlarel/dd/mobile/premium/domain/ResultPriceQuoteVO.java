/*
 * Wraps a quote reply in an envelope of header, result status, paging data and the precise quote
 * payload. It is a mutable bean, and toString joins the four parts using each part's own toString.
 */
package com.lanlarel.dd.mobile.premium.domain;

import com.lanlarel.dd.mobile.jsonvo.HeadVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.ResultVO;

/**
 * 请求返回实体
 *
 */
public class ResultPriceQuoteVO {
    private HeadVO head;
    private ResultVO result;
    private PageVO page;
    /**
     * Null until set, and getData returns it as it is, so callers reading its fields must guard
     * against null.
     */
    private PreciseQuoteResponseVO data;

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

    public PreciseQuoteResponseVO getData() {
        return data;
    }

    public void setData(PreciseQuoteResponseVO data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ResultPriceQuoteVO [head=" + head + ", result=" + result + ", page=" + page + ", data=" + data + "]";
    }



}
