/*
 * Receives the result of a WeChat share. onCreate passes the launching intent to the shared
 * IWXAPI's handleIntent, which calls back onResp; onReq does nothing. onResp shows a toast for
 * success, user cancel or denied authorization.
 */
package com.lanlarel.dd.mobile.login.activity.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = EstarDdApplication.getInstance().getWxApi();
		api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		
		switch (resp.errCode) {
		
		case BaseResp.ErrCode.ERR_OK:
			Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
			break;
			
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
			break;
			
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			Toast.makeText(this, "分享拒绝", Toast.LENGTH_SHORT).show();
			break;
			
		default:
			break;
			
		}
		
		// Runs for every error code, including unlisted ones that show no toast, so the screen
		// closes after any result.
		this.finish();
	}
	
}
