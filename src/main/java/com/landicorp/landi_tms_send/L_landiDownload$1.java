/*
 * Runs on its own thread to report error code -6 to dlCallback_temp, doing nothing when that is
 * null.
 */
package com.landicorp.landi_tms_send;

class L_landiDownload$1 extends Thread {
	final L_landiDownload landiDownload;

	L_landiDownload$1(L_landiDownload landiDownload) {
		this.landiDownload = landiDownload;
	}

	@Override
	public void run() {
		if (landiDownload.dlCallback_temp != null) {
			landiDownload.dlCallback_temp.onDownloadError(-6);
		}
	}
}
