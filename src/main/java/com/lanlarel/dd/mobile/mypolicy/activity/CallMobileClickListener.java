/*
 * ACTION_DIAL opens the dialer with the number filled in but does not place the call. Subclasses
 * override number() to dial a different field.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 打手机图标：拨号界面打开投保人手机号
 */
class CallMobileClickListener implements View.OnClickListener {
	final MyPolicyAddActivity activity;

	CallMobileClickListener(MyPolicyAddActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number())));
	}

	/** 要拨打的号码 */
	String number() {
		return activity.mobileText.getText().toString();
	}
}
