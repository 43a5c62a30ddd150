/*
 * Carries one transaction request: the amount, order, token and print text, plus the source of the
 * request and optional trace data. The source field selects the third-party pay fields and tells
 * own requests from outside ones. Print text is cut to a fixed length for output. The request can
 * be rendered as a sorted query string or as a parameter map.
 */
package com.zaltedex.mpos.sdk.modle;

import com.zaltedex.mpos.sdk.enums.TransactionType;
import com.zaltedex.mpos.sdk.utils.StringUtil2;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.HashMap;

/**
 * 交易请求参数 ：包含必填+非必填参数
 * 
 *
 */
public class TxnRequest implements Serializable{
	public String merOrderId = "";
	public String amount;
    public String token;
	public TransactionType txnType;
	public String printInfo = "";
	/**买家支付方式：微信/支付宝 */
	public String payment = "";
	/**扫码支付时的二维码条形码*/
	public String barcode = "";
	/**外部请求区分字段，值列表：0-自身 1-外部 2-第三方资金方*/
	public int from;
	/**自定义请求字段*/
	public String signature;//签名
	/**外部请求标示 0：自身 1：外部*/
	public static final int TXN_FROM_SELF = 0;
	public static final int TXN_FROM_OUTSIDE = 1;
	public static final int TXN_FROM_THIRD_PAY = 2;
	/**
	 * fmtPrintInfo cuts print text to this many characters.
	 */
	private static final int PRINT_MAX_LEN = 300;
	//本笔订单相关字段
	public String traceNo;
	public String refNo;
	public String txnDate;
	public String appCode;

	/** 是否有打印信息*/
	public boolean hasPrintInfo() {
		return StringUtil2.isNotBlank(printInfo);
	}

	/**
	 * 截取不超过最大长度的打印信息
	 */
	public String fmtPrintInfo(){
		// Blank print text returns null rather than an empty string. A 350-character text returns
		// its first 300 characters.
		if (StringUtil2.isBlank(printInfo)) {
			return null;
		}
		return printInfo.length() > TxnRequest.PRINT_MAX_LEN? printInfo.substring(0, TxnRequest.PRINT_MAX_LEN) : printInfo;
	}

	/**
	 * 参数按字符排序
	 */
	public String joinParamsOrderByChar(){
		// Keys are written in alphabetical order. MessageFormat prints a null value as the text
		// null, so an unset token gives token=null.
		return MessageFormat.format("amount={0}&orderId={1}&printInfo={2}&token={3}",this.amount, this.merOrderId, this.printInfo, this.token);
	}
    public HashMap<String, String> genRequestMap(){
        HashMap<String, String> reqMap = new HashMap<String, String>();
        // The four core keys are always put, even with null values; merOrderId goes under orderId.
        reqMap.put("amount",amount);
        reqMap.put("orderId",merOrderId);
        reqMap.put("printInfo", printInfo);
        reqMap.put("token", token);
		// The optional fields are added only when non-blank, and refNo is sent under the key
		// txnRef.
		if(StringUtil2.isNotBlank(this.traceNo)){
			reqMap.put("traceNo", this.traceNo);
		}
		if(StringUtil2.isNotBlank(this.refNo)){
			reqMap.put("txnRef", this.refNo);
		}
		if(StringUtil2.isNotBlank(this.txnDate)){
			reqMap.put("txnDate", this.txnDate);
		}
        return reqMap;
    }

	public boolean compSign(String sign) {
		// A null signature never matches, not even a null argument.
		return signature == null ? false : signature.equals(sign);

	}

	public static  TxnRequest fromSerializable(Serializable reqObj) {
		if (reqObj == null) {
			return  null;
		}
		// A non-null object of any other type throws ClassCastException.
		return   (TxnRequest) reqObj;
	}

	/**
	 *
	 * 是否为外部请求
	 */
	public static boolean isOutsideRequest(TxnRequest txnRequest){
		// Any nonzero from counts as outside, so both outside and third-party requests return
		// true.
		return txnRequest != null && txnRequest.from != TXN_FROM_SELF;
	}

	public boolean isThirdPay(){
		return TXN_FROM_THIRD_PAY == this.from;
	}

    public String getInputType(){
		// Input type, pay type and pay code are only non-empty when from equals
		// TXN_FROM_THIRD_PAY; otherwise each returns an empty string.
		return isThirdPay() ?   "032" : "";
	}

	public String getPayType(){
		return isThirdPay() ?    payment : "";
	}

    public String getPayCode(){
        return isThirdPay() ?   barcode : "";
    }

}
