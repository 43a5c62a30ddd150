package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's response (com.tencent.mm.sdk.openapi): the outcome WeChat hands
 * back to the app's entry activity.
 */
public class BaseResp {

	/** Outcome codes. */
	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;

	public String transaction;
}
