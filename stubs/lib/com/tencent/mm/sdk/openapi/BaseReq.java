package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's request base (com.tencent.mm.sdk.openapi).
 */
public abstract class BaseReq {

	/** The caller's id of this request. */
	public String transaction;
}
