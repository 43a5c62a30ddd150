/*
 * Dialog button listener that, on a click, tells the updater held by its UpdateHandler that the
 * update check is complete.
 */
package com.lanlarel.dd.mobile.common;

import android.content.DialogInterface;

final class UpdateLaterListener implements DialogInterface.OnClickListener {
	final UpdateHandler handler;

	UpdateLaterListener(UpdateHandler handler) {
		this.handler = handler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 不更新：继续启动，同没有新版本时
		this.handler.updater.notifyCheckComplete();
	}
}
