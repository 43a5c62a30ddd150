package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the old WeChat SDK's factory (com.tencent.mm.sdk.openapi; the SDK is not served by
 * any registry). It is not a rebuild: there is no WeChat app to talk to, so a share request is
 * kept in {@link Api#shares} (sendReq answers true, as the SDK does when it hands a request to
 * WeChat), and handleIntent hands the entry activity the outcome an intent carries in the extra
 * {@link #EXTRA_ERR_CODE}, as WeChat would when it returns to the app.
 */
public final class WXAPIFactory {

	/** The intent extra that carries a response's errCode to the entry activity. */
	public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new Api(appId);
	}

	/** The API object: keeps the requests it is handed. */
	public static final class Api implements IWXAPI {

		/** The requests handed to WeChat, oldest first. */
		public final List<BaseReq> shares = new ArrayList<BaseReq>();

		private String appId;

		Api(String appId) {
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String id) {
			appId = id;
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
				return false;
			}
			BaseResp resp = new BaseResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
			handler.onResp(resp);
			return true;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			shares.add(req);
			return true;
		}
	}
}
