/*
 * Positive-button listener of the code 5 prompt; it starts the download through
 * AutoUpdater.startDownload, as UpdateNowListener does.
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
		this.handler.updater.startDownload();
	}
}
