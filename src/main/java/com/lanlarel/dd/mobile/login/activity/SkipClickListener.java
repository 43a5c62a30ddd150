/*
 * Click handler that calls jumpToNext on the LoadingActivity unless the activity is already
 * finishing. A tap after the screen has begun to close does nothing.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.view.View;

/**
 * The skip button: goes on to the next screen without waiting for the version check, once the
 * welcome answer has told which screen that is.
 */
final class SkipClickListener implements View.OnClickListener {

	SkipClickListener(LoadingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (!this.activity.isFinishing()) {
			this.activity.jumpToNext();
		}
	}

	final LoadingActivity activity;
}
