/*
 * Shares the adapter's messageText by SMS after closing the share popup, opening a messaging app
 * with the text as the message body.
 */
package com.lanlarel.dd.mobile.premium.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 点击短信分享
 * 
 * 
 */
final class SmsClickListener implements View.OnClickListener {
	final OrderListAdapter adapter;

	SmsClickListener(OrderListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		if (adapter.menuPopup.isShowing()) {
			adapter.menuPopup.dismiss();// 隐藏菜单
		}

		// 通过短信返回数据
		if ("".equals(adapter.phone) || adapter.phone == null) {
			// 接收者号码未传入的情况 调用系统应用 并提供所有应用可以接受短信应用，用户自行选择
			Intent sendIntent = new Intent(Intent.ACTION_VIEW);
			// The empty check runs first, and a null phone also falls into this branch, so in both
			// cases a messaging app opens with no recipient through the vnd.android-dir/mms-sms
			// type.
			sendIntent.putExtra("sms_body", adapter.messageText);
			sendIntent.setType("vnd.android-dir/mms-sms");
			// Launched from the adapter's context without a new-task flag, so that context needs
			// to be an Activity.
			adapter.context.startActivity(sendIntent);
		} else {
			// 接收者号码传入的情况
			Uri smsToUri = Uri.parse("smsto:" + adapter.phone);
			// The number is appended to smsto:, so the messaging app opens already addressed to
			// it.
			Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
			intent.putExtra("sms_body", adapter.messageText);
			adapter.context.startActivity(intent);
		}
	}

}
