/*
 * Dialog button listener that installs the downloaded update by calling
 * AutoUpdater.openDownloadedFile, which opens apkFile with a matching viewer.
 */
package com.lanlarel.dd.mobile.common;

import android.content.DialogInterface;

final class OpenFileListener implements DialogInterface.OnClickListener {
	final AutoUpdater updater;

	OpenFileListener(AutoUpdater updater) {
		this.updater = updater;
	}

	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.updater.openDownloadedFile();
	}

}
