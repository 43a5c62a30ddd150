/*
 * Transaction result fields, filled either by the caller or from a PospResponse. A serialized
 * object can be cast back into this type.
 */
package com.zaltedex.mpos.sdk.modle;

import com.zaltedex.mpos.sdk.posp.PospResponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * 交易响应参数
 * 
 *
 */
public class TxnResponse implements Serializable {
	public String merchantId;
	public String orderId;
	public String respCode;
	public String txnType;
	public BigDecimal amount;
	public String traceNo;
	public String txnRef;
	public String txnTime;
	public String batchNo;
	public String spOrderId;
	public String terminalId;

	public TxnResponse() {
	}

	/**
	 * Fills only amount, trace, batch, time, reference and response code; merchant, order, type,
	 * terminal and spOrderId stay null.
	 */
	public TxnResponse(PospResponse pospResponse) {
		this.amount = new BigDecimal(pospResponse.getTransAmount());
		this.traceNo = pospResponse.getTraceNo();
		this.batchNo = pospResponse.getBatchNo();
		// The year comes from the local clock at construction and is joined as text in front of
		// the response's date and time.
		this.txnTime = Calendar.getInstance().get(Calendar.YEAR) + pospResponse.getTransDate() + pospResponse.getTransTime();
		this.txnRef = pospResponse.getReferenceNo();
		this.respCode = pospResponse.getResponseCode();
	}

	public static  TxnResponse fromSerializable(Serializable resObj) {
		if (resObj == null) {
			return  null;
		}
		// A non-null object of any other type throws ClassCastException.
		return   (TxnResponse) resObj;
	}
}
