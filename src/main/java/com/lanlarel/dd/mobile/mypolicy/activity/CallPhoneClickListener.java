/*
 * Keeps CallMobileClickListener's dial logic and only switches the number source to
 * phoneNumberText.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

/**
 * 打固定电话图标：拨号界面打开投保人固定电话
 */
final class CallPhoneClickListener extends CallMobileClickListener {

	CallPhoneClickListener(MyPolicyAddActivity a) {
		super(a);
	}

	@Override
	String number() {
		return activity.phoneNumberText.getText().toString();
	}
}
