package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's callback (com.tencent.mm.sdk.openapi): WeChat's requests and
 * responses handed to the app's entry activity.
 */
public interface IWXAPIEventHandler {

	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
