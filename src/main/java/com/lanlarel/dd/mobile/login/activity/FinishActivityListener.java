/*
 * Click listener that finishes the MenuSecondActivity it was built with, for any clicked view.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.view.View;

final class FinishActivityListener implements View.OnClickListener {
	FinishActivityListener(MenuSecondActivity param) {
		super();
		this.activity = param;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}

	final MenuSecondActivity activity;
}
