/*
 * Carries one transaction through the processors: the outgoing Request, the server's PospResponse,
 * the TransCode and the latest TxnBizCode notice that processors set on failure. Both constructors
 * leave request non-null, so the getters' null guards and needSwiper never meet a missing request.
 */
package com.zaltedex.mpos.sdk.processor.main;

import com.zaltedex.mpos.sdk.posp.PospResponse;
import com.zaltedex.mpos.sdk.posp.Request;
import com.zaltedex.mpos.sdk.posp.enums.TransCode;
import com.zaltedex.mpos.sdk.posp.enums.TxnBizCode;
import com.zaltedex.mpos.sdk.smc.MPosTxn;

/**
 * 
 * 主交易对象
 * 
 * MPosMainTxn.java
 */
public class MPosMainTxn implements MPosTxn {

    /** 发送请求报文 **/
    private Request request;
    /** 请求应答报文 **/
    private PospResponse response;
    /** 交易标识 **/
    private TransCode transCode;
    /** 业务码 **/
    private TxnBizCode bizNotice;

    /**
     * Takes the TransCode from the request itself; a null request throws IllegalArgumentException.
     */
    public MPosMainTxn(Request request) {
        if (null == request) {
            throw new IllegalArgumentException("Request can't be null.");
        }
        this.request = request;
        this.transCode = request.getTransCode();
    }

    /**
     * Builds an empty Request holding only the terminal number and device ID; svcCode is kept on
     * this object and is not written into the request.
     */
    public MPosMainTxn(String deviceId, String terminalNo, TransCode svcCode) {
        this.transCode = svcCode;
        Request request = new Request();
        request.setTerminalNo(terminalNo);
        request.setDeviceId(deviceId);
        this.request = request;
    }

    public String getDeviceId() {
        return (null == request) ? null : request.getDeviceId();
    }

    public String getTerminalNo() {
        return (null == request) ? null : request.getTerminalNo();
    }

    public TransCode getTransCode() {
        return transCode;
    }

    public void setTransCode(TransCode transCode) {
        this.transCode = transCode;
    }

    public Request getRequest() {
        return request;
    }

    @Override
    public void setResponse(PospResponse response) {
        this.response = response;
    }

    @Override
    public PospResponse getResponse() {
        return response;
    }

    /**
     * 业务码
     * 
     * @return
     */
    public TxnBizCode getBizNotice() {
        return bizNotice;
    }

    public void setBizNotice(TxnBizCode bizNotice) {
        this.bizNotice = bizNotice;
    }

    /**
     * 是否需要刷卡
     * 
     * @return
     */
    public boolean needSwiper() {
        return request.needSwipeCard();
    }

    @Override
    public String toString() {
        // Concatenates batch, trace and terminal numbers with no separator, e.g. "000001",
        // "000123" and "T01" give "000001000123T01".
        return null != request ? request.getBatchNo() + request.getTraceNo()
                + request.getTerminalNo() : null;
    }

}
