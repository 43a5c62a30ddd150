/*
 * Runs on its own thread to report error code -2 to dlCallback, doing nothing when that is null.
 */
package com.landicorp.landi_tms_send;

class L_landiDownload$13 extends Thread {
	final L_landiDownload landiDownload;

	L_landiDownload$13(L_landiDownload landiDownload) {
		this.landiDownload = landiDownload;
	}

	@Override
	public void run() {
		if (landiDownload.dlCallback != null) {
			landiDownload.dlCallback.onDownloadError(-2);
		}
	}
}
