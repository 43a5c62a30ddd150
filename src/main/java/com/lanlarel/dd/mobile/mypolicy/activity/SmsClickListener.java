/*
 * ACTION_SENDTO with an smsto: URI opens a messaging app addressed to the mobileText number. The
 * number is taken exactly as typed, with no trimming.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 发短信图标：短信界面打开投保人手机号
 */
final class SmsClickListener implements View.OnClickListener {
	final MyPolicyAddActivity activity;

	SmsClickListener(MyPolicyAddActivity a) {
		activity = a;
	}

	public final void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_SENDTO,
				Uri.parse("smsto:" + activity.mobileText.getText().toString())));
	}
}
