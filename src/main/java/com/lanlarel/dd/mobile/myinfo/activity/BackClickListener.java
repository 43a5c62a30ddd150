/*
 * Click handler that closes the MyinfoActivity it was built with; MyinfoActivity attaches it to
 * its back button.
 */
package com.lanlarel.dd.mobile.myinfo.activity;

import android.view.View;

/**
 * 1.返回按钮点击事件
 */
final class BackClickListener implements View.OnClickListener {
	final MyinfoActivity activity;

	BackClickListener(MyinfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
