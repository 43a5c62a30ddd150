/*
 * Sends the adapter's messageText to WeChat as a text message. It closes the share popup, wraps
 * the text in a WXTextObject inside a WXMediaMessage, and passes the request to the application's
 * shared IWXAPI.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

/**
 * 点击微信分享，调用微信的api
 *
 */
final class ShareClickListener implements View.OnClickListener  {
	final OrderListAdapter adapter;
	ShareClickListener(OrderListAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.menuPopup.isShowing()) {
			adapter.menuPopup.dismiss();// 隐藏菜单
		}
		// 初始化一个WXTextObject对象
		WXTextObject textObj = new WXTextObject();
		textObj.text = adapter.messageText;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObj;
		msg.description = adapter.messageText;
		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the request's transaction id.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		// 调用api接口发送数据到微信
		req.scene = SendMessageToWX.Req.WXSceneSession;
		adapter.wxApi.sendReq(req);
	}

}
