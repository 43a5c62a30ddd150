package com.tencent.mm.sdk.openapi;

import android.content.Intent;

/**
 * Stand-in for the old WeChat SDK's API object (com.tencent.mm.sdk.openapi; the SDK is not served
 * by any registry). The app calls these members; see WXAPIFactory for what the stand-in does.
 */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);

	boolean sendReq(BaseReq req);
}
