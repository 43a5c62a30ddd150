/*
 * Carries failures of building or parsing POSP messages, with an optional integer code that stays
 * 0 unless the message-and-code constructor is used. The request builder raises it with
 * BUILD_PACKAGE_FAIL and the response parser raises it with PARSE_PACKAGE_FAIL.
 */
package com.zaltedex.mpos.sdk.posp;

/** POSP协议类异常.
 * */
public class PospException extends Exception{

	private static final long serialVersionUID = -1252619413290878623L;
	private int exceptionCode = 0;
	
	public PospException(){
	}
	
	public PospException(String message){
		super(message);
	}
	
	public PospException(String message,Throwable cause){
		super(message, cause);
	}
	
	public PospException(Throwable cause){
		super(cause);
	}
	
	public PospException(String message, int code){
		super(message);
		this.exceptionCode = code;
	}
	
	public int getExceptionCode(){
		return exceptionCode;
	}

	/**
	 * 连接服务器超时
	 */
	public static final int CONNECT_TIMEOUT = 2;
	
	/**
	 * 构建报文错误
	 */
	public static final int BUILD_PACKAGE_FAIL = 153;
	
	/**
	 * 解析响应报文失败
	 */
	public static final int PARSE_PACKAGE_FAIL = 409;
}
